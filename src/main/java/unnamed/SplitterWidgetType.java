/*
 * Names the check module used to build the splitter widget reporter.
 */
package unnamed;

class SplitterWidgetType extends CheckModule {
  SplitterWidgetType(String name) {
    super(name);
  }
}

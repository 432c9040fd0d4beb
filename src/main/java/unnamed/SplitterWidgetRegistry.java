/*
 * Registers the splitter widget set with a registry once, keyed by the name splitter_widget. The
 * bootstrap is loaded, the registry object is built, registered, and then linked to base widgets.
 * Construction runs the init steps in a parallel stream, then adds the mapping and binding
 * sub-widgets. The default style set is then run through init, apply and finish.
 */
package unnamed;

import java.util.Arrays;

public class SplitterWidgetRegistry extends BaseRegistry {
  /**
   * Returns the descriptor's report for the condition, so when used in an assert it runs only with
   * assertions enabled.
   */
  public static boolean isCodeGenEnabled(boolean condition) {
    return WIDGET_DESCRIPTOR.report("ramona-code-gen", Severity.MAJOR, condition, "");
  }

  /**
   * Once a widget named splitter_widget exists, later calls do nothing; initBaseWidgets runs only
   * after the new registry has been registered.
   */
  public static void register(WidgetRegistry registry) {
    assert isCodeGenEnabled(registry != null);

    if (registry.getWidget("splitter_widget") == null) {
      WidgetBootstrap.ensureLoaded(registry);
      SplitterWidgetRegistry widgetRegistry = new SplitterWidgetRegistry();
      registry.register(widgetRegistry);
      widgetRegistry.initBaseWidgets();
    }
  }

  private SplitterWidgetRegistry() {
    super("splitter_widget");
    // Only the first constructed registry is kept in the static field.
    if (instance == null) {
      instance = this;
    }

    // The init steps run in no fixed order, but forEach returns only after all have finished, so
    // the two sub-widgets below are always added last.
    Arrays.stream(
            new Runnable[]{this::initSubWidgets, this::initLayout, this::initStyles, this::initListeners,
                this::initActions, this::initBindings, this::initDefaults, this::initMappings}
        )
        .parallel()
        .forEach(Runnable::run);
    this.addSubWidget(SplitterMappingSet.INSTANCE);
    this.addSubWidget(SplitterBindingSet.INSTANCE);
  }

  private void initSubWidgets() {
    this.addSubWidget(SplitterStyleSet.DEFAULT);
  }

  private void initLayout() {
  }

  private void initStyles() {
  }

  private void initListeners() {
  }

  private void initActions() {
  }

  private void initBindings() {
  }

  private void initDefaults() {
  }

  private void initMappings() {
  }

  /**
   * The base widget dependency is declared before the default style set is initialized, applied
   * and finished, in that order.
   */
  private void initBaseWidgets() {
    this.dependOn(this.getWidgets().getWidget("base_widgets"));
    SplitterStyleSet.DEFAULT.init();
    SplitterStyleSet.DEFAULT.apply();
    SplitterStyleSet.DEFAULT.finish();
  }

  private static final CheckModule WIDGET_TYPE = new SplitterWidgetType("splitter_widget");
  private static final AssertionReporter WIDGET_DESCRIPTOR;
  private static SplitterWidgetRegistry instance;

  static {
    // WIDGET_TYPE is initialized first because it is declared earlier, so its reporter exists when
    // this block runs.
    WIDGET_DESCRIPTOR = WIDGET_TYPE.getReporter();
  }
}

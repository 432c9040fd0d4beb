/*
 * Declares an action that is bound to a splitter host through the base class constructor.
 */
package unnamed;

import com.drarovan.ramona.core.HostAction;

public class SplitterEditorAction extends HostAction {
  public SplitterEditorAction(SplitterHost host) {
    super(host);
  }
}

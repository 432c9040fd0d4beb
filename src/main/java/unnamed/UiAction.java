/*
 * Describes an action the application registers. It has an id, a name and an enabled state, and
 * widgets install it and run it.
 */
package unnamed;

/** An action the application registers, which widgets install and a key or menu invokes. */
public interface UiAction {
  String id();

  String name();

  boolean isEnabled();

  /** Whether this widget itself installs the action. */
  boolean isInstalledOn(BaseObject widget);

  /** Runs the action for the widget that installs it. */
  void run(BaseObject installedBy);
}

/*
 * Two states of a window's keyboard focus: held or not.
 */
package unnamed;

/** Whether a window has the keyboard focus. */
public enum FocusState {
  FOCUSED,
  UNFOCUSED
}

/*
 * Names the press button; SELECTION is its only value.
 */
package unnamed;

/** The button of a press: the one that selects (usually the left). */
public enum MouseButton {
    SELECTION
}

/*
 * Two anchors: BELOW the widget, or at its START side.
 */
package unnamed;

/** A side of a widget a popup is anchored to. */
public enum AnchorPoint {
    BELOW,
    START
}

/*
 * Names the two drawing layers a click can hit: content and overlay.
 */
package unnamed;

/** The layer of a widget's drawing that a click hit. */
public enum RenderLayer {
    CONTENT,
    OVERLAY
}

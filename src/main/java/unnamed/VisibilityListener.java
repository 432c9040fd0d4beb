/*
 * One callback; the change arrives as Object, so receivers must cast it.
 */
package unnamed;

/** Hears a popup shown or hidden: a ValueChange of its visibility. */
public interface VisibilityListener {
    void visibilityChanged(Object change);
}

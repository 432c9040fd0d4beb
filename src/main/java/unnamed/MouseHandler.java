/*
 * Both handlers do nothing here; subclasses override the kinds they handle.
 */
package unnamed;

/** Handles one press on a widget, from a mouse or a touch. */
public abstract class MouseHandler {
    public void handlePointer(PointerEvent event) {
    }

    public void handleTouch(TouchEvent event) {
    }
}

/*
 * Picks one of two colour payloads for a selection outline, depending on whether focus lies on the
 * view or inside it.
 */
package unnamed;

/** The colour of a selection outline: strong while its view's window has the focus in the view. */
public class SelectionStyle {
    private final Payload focused;
    private final Payload unfocused;

    public SelectionStyle(Payload focused, Payload unfocused) {
        this.focused = focused;
        this.unfocused = unfocused;
    }

    public Payload colorFor(BaseObject view) {
        UiWindow window = view.window();
        // A view outside any window has no focus owner, so it gets the unfocused colour.
        BaseObject focusOwner = window != null ? window.focusOwner() : null;
        return focusOwner != null && (focusOwner == view || focusOwner.isDescendantOf(view)) ? focused : unfocused;
    }
}

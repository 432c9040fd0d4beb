/*
 * Bundles a dialog's window, button-bar content and content layout as an immutable record; the
 * get-prefixed methods return the same components as the record accessors.
 */
package unnamed;

/** How a dialog is shown: its window, the content of its button bar and the layout of its content. */
public record DialogState(Window window, BaseObject buttonBarContent, Layout contentLayout) {
    public Window getWindow() {
        return window;
    }

    public BaseObject getButtonBarContent() {
        return buttonBarContent;
    }

    public Layout getContentLayout() {
        return contentLayout;
    }
}

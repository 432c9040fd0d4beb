/*
 * Adds an initialized flag, a visibility setter and single-child handling to BaseWidget. The
 * attach, detach and mouse hooks are empty, for subclasses to override.
 */
package unnamed;

/**
 * A node of the widget model: it can be shown or hidden and enabled or disabled, it is accessible
 * from its creation until it is disposed, and it is initialized once after it is made. It holds one
 * child widget.
 */
public abstract class WidgetNode extends BaseWidget {
    private boolean initialized;

    protected final void initNode() {
    }

    protected void completeInit() {
        // Set once by completeInit; nothing here resets it.
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isDisplayed() {
        return isShownInPanel();
    }

    public void setVisible(final boolean visible) {
        // Writes the inherited field directly; no listener is told here.
        this.visible = visible;
    }

    public boolean isAccessible() {
        return isAlive();
    }

    public ThemeColors getTheme() {
        return getThemeColors();
    }

    protected void setChild(final BaseObject child) {
        // Clears all children first, so exactly this child remains after the call.
        children.clear();
        addChild(child);
    }

    protected void onAttached() {
    }

    protected void onDetached() {
    }

    protected void onMouseEnter(final MouseEnterEvent event) {
    }

    protected void onMouseExit(final MouseExitEvent event) {
    }
}

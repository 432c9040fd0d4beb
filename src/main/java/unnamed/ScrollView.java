/*
 * A Container that holds one content widget and owns a nested ScrollBar settings object. create
 * builds a view and sets its content in one call. The setters for horizontal scrolling, scroll bar
 * auto-hiding and resize duration store their values in fields on this view.
 */
package unnamed;

/**
 * A view of a widget that may be longer than the view: the widget fills the view's width and
 * scrolls up and down under its scroll bar.
 */
public class ScrollView extends Container {
    /**
     * One bar per view, made with the view; getScrollBar always returns this same instance, so
     * settings made on it stay with the view.
     */
    private final ScrollBar scrollBar = new ScrollBar();
    /**
     * Horizontal scrolling starts on, auto-hiding starts off (the bar stays shown), and
     * resizeDuration starts null.
     */
    private boolean horizontalScrolling = true;
    private boolean autoHideScrollBar;
    private Duration resizeDuration;

    public static ScrollView create(final BaseObject content) {
        final ScrollView view = new ScrollView();
        view.setContent(content);
        return view;
    }

    /** The part of the view that shows the content. */
    public ScrollView getViewport() {
        // The view is its own viewport, so code that configures the viewport configures this same
        // object.
        return this;
    }

    public void setPadding(final int padding) {
        // One value serves as the margin, handed to setMargin.
        setMargin(padding);
    }

    public ScrollBar getScrollBar() {
        return scrollBar;
    }

    public void setHorizontalScrolling(final boolean horizontalScrolling) {
        this.horizontalScrolling = horizontalScrolling;
    }

    public void setAutoHideScrollBar(final boolean autoHideScrollBar) {
        this.autoHideScrollBar = autoHideScrollBar;
    }

    public void setResizeDuration(final Duration resizeDuration) {
        this.resizeDuration = resizeDuration;
    }

    /** The scroll bar: its track's colour and whether it has step buttons. */
    public static final class ScrollBar {
        private Object trackColor;
        /**
         * Step buttons start shown and the track colour starts null, until the setters change
         * them.
         */
        private boolean showButtons = true;

        public void setTrackColor(final Object trackColor) {
            this.trackColor = trackColor;
        }

        public void setShowButtons(final boolean showButtons) {
            this.showButtons = showButtons;
        }
    }
}

/*
 * Wraps SplitterWidget with browser-style setters that forward to its own methods, and adds a
 * resizable flag that can veto dragging.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

/** A splitter widget set up by the names a browser uses: its panes, divider and proportion. */
public class Splitter extends SplitterWidget {
    private boolean resizable = true;

    protected Splitter() {
    }

    public static Splitter create(final Orientation orientation) {
        // The constructor is protected, so create is the way in: it initializes along the
        // orientation's axis, then refreshes.
        final Splitter splitter = new Splitter();
        splitter.initialize(orientation.isHorizontal());
        splitter.refresh();
        return splitter;
    }

    public void setDividerWidth(final int width) {
        setDividerSize(width);
    }

    /** Whether a drag on the divider moves it. */
    public void setResizable(final boolean resizable) {
        this.resizable = resizable;
    }

    @Override
    public boolean canDrag() {
        // Both must agree: a non-resizable splitter never drags, whatever the widget allows.
        return resizable && super.canDrag();
    }

    /** The share of the splitter's length that the first pane takes, 0 to 1. */
    public void setProportion(final double proportion) {
        setPosition(proportion);
    }
}

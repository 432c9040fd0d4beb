/*
 * Keeps the divider state in fields shared with subclasses. Until setInitialized fixes the axis,
 * and while the width or height is zero, invalidateLayout does nothing, so the abstract
 * layoutPanes runs only when there is an axis and room. The setters for mode, divider size and
 * collapsibility pass each change to empty hooks that subclasses override. Pointer input runs
 * press, then drag, then release: a press uses getActionAt to decide between the splitter and the
 * content, keeps the action getDragTarget gives, feeds it drags, and ends it on release.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;

/**
 * A widget of two panes side by side along an axis, with a divider between them. The position
 * value says where the divider is, as the size mode reads it; either pane may collapse when it is
 * made collapsible. A press on the divider starts the drag action the subclass gives.
 */
public abstract class PaneContainer extends BaseObject {
    /** True when the panes lie side by side, false when one is above the other. */
    protected boolean bounds;
    protected BaseObject firstPane;
    protected BaseObject secondPane;
    /**
     * This is a length in unscaled pixels in the two size modes and a fraction from 0 to 1 in the
     * two proportion modes; moveSplitter shows the conversion.
     */
    protected double position;
    /** The first pane may collapse. */
    protected boolean grow;
    /** The second pane may collapse. */
    protected boolean fixed;
    /** The divider's thickness in unscaled pixels. */
    protected int handleSize = 4;
    /** The thickness of the strip left to grab a collapsed pane by. */
    protected int grabSize = 8;
    /** Where the divider starts along the axis. */
    protected double splitterOffset;
    protected SizeMode sizeMode = SizeMode.SPLITTER_SETS_FIRST_SIZE;
    protected QuantizeMode quantizeMode = QuantizeMode.NONE;
    /**
     * Set only by setInitialized. It gates layout in invalidateLayout and is what isValid reports.
     */
    private boolean initialized;
    /**
     * resetCache clears both collapse flags without a relayout, while the collapse setters
     * relayout only when the state really changes.
     */
    private boolean firstCollapsed;
    private boolean secondCollapsed;
    /**
     * The factor from unscaled to device pixels: scale multiplies by it and moveSplitter divides
     * by it.
     */
    private double pixelScale = 1.0;
    /**
     * The drag in progress between a press and a release. While it is null, pointerDragged and
     * pointerReleased do nothing.
     */
    private Action currentAction;

    /**
     * Must run before any layout can happen. It sets the axis, true for panes side by side, and
     * enables invalidateLayout, but it does not lay out by itself.
     */
    protected void setInitialized(final boolean horizontal) {
        bounds = horizontal;
        initialized = true;
    }

    public boolean isValid() {
        return initialized;
    }

    /** Forgets what was worked out for the last layout. */
    protected void resetCache() {
        // Resets the offset as well, so getSplitterOffset reads 0 until setContentLength runs
        // again.
        splitterOffset = 0;
        firstCollapsed = false;
        secondCollapsed = false;
    }

    public void refresh() {
        invalidateLayout();
        invalidatePaint();
    }

    protected abstract int getAxis();

    public void setMode(final SizeMode mode) {
        sizeMode = mode;
        onLayoutChanged(true);
    }

    public void setDividerSize(final int size) {
        handleSize = size;
        onLayoutChanged(true);
    }

    public void setFirstCollapsible(final boolean collapsible) {
        grow = collapsible;
        onGrowChanged(collapsible);
        onCollapseChanged(collapsible);
    }

    public void setSecondCollapsible(final boolean collapsible) {
        fixed = collapsible;
        onFixedChanged(collapsible);
    }

    public void attachFirst(final BaseObject pane) {
        setFirstPane(pane);
    }

    public void attachSecond(final AudioFileBase pane) {
        setSecondPane((BaseObject) pane);
    }

    protected void setFirstPane(final BaseObject pane) {
        firstPane = pane;
        invalidateLayout();
    }

    protected void setSecondPane(final BaseObject pane) {
        secondPane = pane;
        invalidateLayout();
    }

    /**
     * Adds the pane as a child and makes this container its owner; unregisterPane undoes both
     * steps.
     */
    protected void registerPane(final BaseObject pane) {
        children.add(pane);
        pane.owner = this;
    }

    protected void unregisterPane(final BaseObject pane) {
        children.remove(pane);
        pane.owner = null;
    }

    protected boolean isPaneVisible(final BaseObject pane) {
        return pane.isVisible();
    }

    public void setPosition(final double value) {
        // The comparison is exact, so setting the same position twice fires onPositionChanged
        // once. A NaN never equals itself, so setting NaN fires every time.
        if (value != position) {
            position = value;
            onPositionChanged(value);
        }
    }

    protected void onPositionChanged(final double value) {
    }

    protected void onSizeChanged(final long size) {
    }

    public void onFixedChanged(final boolean value) {
    }

    public void onCollapseChanged(final boolean value) {
    }

    protected void onLayoutChanged(final boolean value) {
    }

    protected void onInsetChanged(final boolean value) {
    }

    protected void onBorderChanged(final boolean value) {
    }

    protected void onGrowChanged(final boolean value) {
    }

    /** Hides the first pane behind a grab strip, or shows it again. */
    protected void setFirstCollapsed(final boolean collapsed) {
        if (collapsed != firstCollapsed) {
            firstCollapsed = collapsed;
            invalidateLayout();
        }
    }

    protected void setSecondCollapsed(final boolean collapsed) {
        if (collapsed != secondCollapsed) {
            secondCollapsed = collapsed;
            invalidateLayout();
        }
    }

    /** The first pane is collapsed: the second one stretches over the space. */
    protected boolean isFirstStretch() {
        return firstCollapsed;
    }

    protected boolean isSecondStretch() {
        return secondCollapsed;
    }

    /** The panes' minimum and maximum lengths bound the divider. */
    protected boolean isSizeConstrained() {
        return true;
    }

    protected long getAvailableLength(final Orientation orientation) {
        return orientation.isHorizontal() ? width : height;
    }

    protected boolean hasAvailableSpace() {
        return width > 0 && height > 0;
    }

    protected double getPixelScale() {
        return pixelScale;
    }

    protected long scale(final long length) {
        // Rounds to the nearest whole pixel. For example, a 4-pixel divider becomes 6 at scale 1.5
        // and 5 at scale 1.25.
        return Math.round(length * pixelScale);
    }

    protected long scale(final int length) {
        return scale((long) length);
    }

    protected void setContentLength(final long length) {
        splitterOffset = length;
    }

    public long getSplitterOffset() {
        // Truncates the stored offset toward zero.
        return (long) splitterOffset;
    }

    /** Sets the position that gives the first pane the length, in the container's size mode. */
    public void moveSplitter(final long firstLength) {
        final Orientation orientation = Orientation.of(bounds);
        // The available space is the axis length minus the scaled divider. For example, with
        // length 404, divider 4, scale 1 and a first length of 100, the space is 400. The four
        // modes then give 100, 300, 0.25 and 0.75. The proportion modes clamp to 0..1 and return 0
        // or 1 when there is no room, which avoids dividing by zero.
        final double available = getAvailableLength(orientation) - scale(handleSize);
        setPosition(switch (sizeMode) {
            case SPLITTER_SETS_FIRST_SIZE -> firstLength / pixelScale;
            case SPLITTER_SETS_SECOND_SIZE -> (available - firstLength) / pixelScale;
            case SPLITTER_SETS_FIRST_PROPORTION -> available <= 0 ? 0 : MathUtils.clamp(firstLength / available, 0, 1);
            case SPLITTER_SETS_SECOND_PROPORTION -> available <= 0 ? 1 : MathUtils.clamp((available - firstLength) / available, 0, 1);
        });
    }

    @Override
    public void setBounds(final long x, final long y, final long width, final long height) {
        super.setBounds(x, y, width, height);
        // Reports the length along the container's orientation to onSizeChanged first, then lays
        // out again at the new size.
        onSizeChanged(Orientation.of(bounds).isHorizontal() ? width : height);
        invalidateLayout();
    }

    /** Lays the panes out again, when there is room to. */
    protected void invalidateLayout() {
        // Lays out synchronously. A request made before setInitialized, or with zero width or
        // height, is dropped rather than deferred, so a later setBounds or setter has to trigger
        // the layout again.
        if (initialized && hasAvailableSpace()) {
            layoutPanes();
        }
    }

    protected void invalidatePaint() {
        repaint();
    }

    protected abstract void layoutPanes();

    protected Theme getTheme() {
        return Theme.defaults();
    }

    protected Size getMaximumSize() {
        return new Size(Long.MAX_VALUE, Long.MAX_VALUE);
    }

    protected Size getMinimumSize() {
        return new Size(0, 0);
    }

    protected Size getPreferredSize() {
        return new Size(width, height);
    }

    /** The action a drag from the point starts; none by default. */
    protected Action getDragTarget(final InteractionMode mode, final double x, final double y, final HitPart part, final int flags) {
        return null;
    }

    /** What the point hits; the container itself by default. */
    public HitResult getActionAt(final double x, final double y, final HitPart part, final DoubleRectangle area, final int flags) {
        return new HitResult(this);
    }

    /** A press at the point, in the container's coordinates: starts the drag its hit part gives. */
    public void pointerPressed(final double x, final double y) {
        // Hit-tests a zero-size rectangle at the point. Only a SplitterHitResult makes the press a
        // divider drag, and every other result counts as content. The default getActionAt returns
        // a plain HitResult, so every press counts as content unless a subclass overrides it.
        final HitPart part = getActionAt(x, y, HitPart.CONTENT, new DoubleRectangle(x, y, 0, 0), 0) instanceof SplitterHitResult
                ? HitPart.SPLITTER : HitPart.CONTENT;
        currentAction = getDragTarget(InteractionMode.SELECTION, x, y, part, 0);
        if (currentAction != null) {
            currentAction.begin(x, y);
            onActionStarted(currentAction);
        }
    }

    public void pointerDragged(final double x, final double y) {
        if (currentAction != null) {
            currentAction.drag(x, y);
        }
    }

    public void pointerReleased() {
        if (currentAction != null) {
            // The field is cleared before end runs, so a release reached again from end or
            // onActionEnded finds no action and does nothing.
            final Action action = currentAction;
            currentAction = null;
            action.end();
            onActionEnded(action);
        }
    }

    public void onActionStarted(final Action action) {
    }

    public void onActionEnded(final Action action) {
    }

    protected boolean isHighlighted() {
        return false;
    }

    protected void paint(final GraphicsContext graphics) {
    }
}

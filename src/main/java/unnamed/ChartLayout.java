/*
 * Lays out a model's chart items as child views, scaled as one block to fit the view and centred,
 * and marks one selected item. Each addition or removal in the child binding calls
 * recomputeBounds, which stores the items' combined origin and extent. computeScale turns that
 * extent and the current width into one scale, used by both the size queries and layoutChildren.
 * Selection starts at the first item, may be replaced by the context's initial item, and changes
 * on clicks.
 */
package unnamed;

import com.drarovan.base.geom.Rect;
import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.windowing_system.Bounds;

import java.util.List;

public class ChartLayout extends ChartViewBase implements ItemSelector, ChartComponent {

    /**
     * This object is both the owner told about item changes and the host of the child views.
     */
    private final ViewListBinding childList = new ChildList(this, this);

    /**
     * Top-left corner of the union of all item bounds in model coordinates, and below it that
     * union's size; all four are set only by recomputeBounds.
     */
    private double originX;
    private double originY;
    private double contentWidth;
    private double contentHeight;

    public static ChartLayout create(final ChartModel model) {
        final ChartLayout result = new ChartLayout();
        result.initialize(model);
        result.completeInit();
        assert GuiToolkitCore.check(result.isConsistent());
        return result;
    }

    protected ChartLayout() {
        super();
    }

    /**
     * The view factory is set before the item source; if the model has any items, the first one is
     * selected here, and onAttached may replace that choice.
     */
    protected final void initialize(final ChartModel model) {
        super.initView();
        setModel(model);
        childList.setFactory(item -> ChartItemView.create((ChartItem) item));
        childList.setSource(model.getItemSource());

        if (model.getItemCount() > 0) {
            select((Selectable) model.getItem(0));
        }
    }

    @Override
    public void dispose() {
        childList.setSource((ItemSource) null);
        super.dispose();
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        // The context's initial item is expected to be non-null and in the model; with assertions
        // off, a null value is ignored and the earlier selection stays.
        final ChartItem initial = getContext().getInitialItem();
        assert GuiToolkitCore.check(initial != null);
        if (initial != null) {
            assert GuiToolkitCore.check(model.indexOf((Selectable) initial) >= 0);
            select((Selectable) initial);
        }
    }

    @Override
    public void selectItem(final ChartItem item) {
        assert GuiToolkitCore.check(item != null);
        select ((Selectable)item);
    }

    @Override
    protected void onSelectionChanged(final ChartItem item) {
        super.onSelectionChanged(item);
        if (item != null) {
            final ChartItemView chartItem = itemFor(item);
            if (chartItem != null) {
                chartItem.setSelected(false);
            }
        }

        if (selectedItem != null) {
            final ChartItemView chartItem = itemFor(selectedItem);
            assert GuiToolkitCore.check(chartItem != null);
            chartItem.setSelected(true);
        }

        repaint();
    }

    @Override
    protected boolean isInteractive() {
        return true;
    }

    @Override
    protected void paint(final GraphicsContext canvas) {
        super.paint(canvas);
        if (selectedItem != null) {
            paintSelection(canvas);
        }
    }

    /**
     * Strokes the selected view's rectangle, inset by 3, in the selection style's colour at half
     * opacity, and draws nothing if no view exists for the item.
     */
    private void paintSelection(final GraphicsContext canvas) {
        final ChartItemView ch = itemFor(selectedItem);
        assert GuiToolkitCore.check(ch != null);
        if (ch == null) {
            return;
        }
        final Rect rect = ch.getRect();
        rect.inset(3);

        final Payload p = getStyle().getSelectionStyle().colorFor(this);

        canvas.setColor(new Payload(p.red(), p.green(), p.blue(), 0.5f));
        canvas.rectangle(rect);
        canvas.stroke();
    }

    @Override
    public void setBounds(final long x, final long y, final long width, final long height) {
        // computeScale depends on the width and the heights depend on the scale, so only a width
        // change needs a new size negotiation.
        final long width0 = getWidth();
        super.setBounds(x, y, width, height);
        if (getWidth() != width0) {
            invalidateSize();
        }
    }

    @Override
    protected Size getPreferredSize() {
        final long maxWidth = scaled(200);
        return new Size(maxWidth, minimumHeight());
    }

    @Override
    protected Size getMinimumSize() {
        return new Size(scaled(200), minimumHeight());
    }

    @Override
    protected Size getMaximumSize() {
        return new Size(Long.MAX_VALUE, minimumHeight());
    }

    private long minimumHeight() {
        // The 6 added here matches the 6 computeScale subtracts; e.g. scale 2 and content height
        // 50 give ceil(106) = 106.
        return (long) Math.ceil(6 +  computeScale() * contentHeight);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        final double scale = computeScale();

        final List children = getChildViews();

        // offsets that centre the scaled content
        final long xOffs = (long)Math.round(getWidth() - scale * contentWidth) / 2;
        // Math.round runs before the long division by 2, so an odd spare amount such as 7 gives an
        // offset of 3.
        final long yOffs = (long)Math.round(getHeight() - scale * contentHeight) / 2;

        // E.g. width 206, scale 2 and content width 100 give xOffs 3, so an item 10 right of
        // originX and 20 wide lands at x 23 with width 40.
        for (final ChartItemView item : (List<ChartItemView>)children) {
            final Bounds rect = item.getItem().getBounds();
            final long x = Math.round((rect.getX() - originX) * scale) + xOffs;
            final long y = Math.round((rect.getY() - originY) * scale) + yOffs;
            final long width = Math.round(rect.getWidth() * scale);
            final long height = Math.round(rect.getHeight() * scale);

            item.setBounds(x, y, width, height);
        }
    }

    @Override
    protected MouseHandler createMouseHandler(final MouseButton buttonType, final double xOffs, final double yOffs, final ModifierKeys modifiers, final int amount) {
        // Only a selection-button press with no modifier keys that lands on a child gets a click
        // handler; other presses go to the base class.
        if (buttonType == MouseButton.SELECTION && modifiers.equals(ModifierKeys.NONE)) {
            final ChartItemView chartItem = itemAt(xOffs, yOffs);
            if (chartItem != null) {
                return new ChartClickHandler(this, chartItem);
            }
        }

        return super.createMouseHandler(buttonType, xOffs, yOffs, modifiers, amount);
    }

    private ChartItemView itemAt(final double xOffs, final double yOffs) {
        for (final ChartItemView item : (List<ChartItemView>)getChildViews()) {
            if (item.getRect().contains(xOffs, yOffs)) {
                return item;
            }
        }

        return null;
    }

    private ChartItemView itemFor(final ChartItem item) {
        return (ChartItemView) childList.getView(item);
    }

    /**
     * Does nothing without a model. The origin is always updated, but invalidateSize runs only
     * when the width or height changes; e.g. items at (10,20) 30x10 and (50,5) 20x20 give origin
     * (10,5) and content 60x25.
     */
    final void recomputeBounds() {
        if (model == null) {
            return;
        }

        final List items = model.getItems();
        double minX = Long.MAX_VALUE;
        double minY = Long.MAX_VALUE;
        double maxX = -Long.MAX_VALUE;
        double maxY = -Long.MAX_VALUE;

        for (final ChartItem item : (List<ChartItem>)items) {
            final Bounds rect = item.getBounds();
            assert GuiToolkitCore.check(rect != null);
            minX = Math.min(rect.getX(), minX);
            minY = Math.min(rect.getY(), minY);
            maxX = Math.max(rect.getX() + rect.getWidth(), maxX);
            maxY = Math.max(rect.getY() + rect.getHeight(), maxY);
        }

        final double width = maxX - minX;
        final double height = maxY - minY;
        originX = minX;
        originY = minY;

        if (contentWidth != width || contentHeight != height) {
            contentWidth = width;
            contentHeight = height;
            invalidateSize();
        }
    }

    /**
     * Takes the smaller of two ratios, e.g. width 206 and content 100x50 give 200/100 = 2; if
     * scaled(97) were 56, (56-6)/50 = 1 would win.
     */
    private double computeScale() {
        return Math.min((getWidth() - 6) / Math.max(contentWidth, contentHeight), (scaled(97) - 6) / contentHeight);
    }

    @Override
    public void checkInvariants() throws InvariantFailedException {
        super.checkInvariants();
    }
}

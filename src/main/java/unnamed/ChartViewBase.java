/*
 * Base chart view whose lifecycle is initView, then completeInit, then attach, and finally
 * dispose. The chart counts as consistent only after completeInit and before dispose. Selection
 * changes flow through select into onSelectionChanged, and new bounds or a size change relay the
 * children out. Subclasses override the empty hooks for layout, painting, mouse handling and
 * attachment, and they supply the three size methods.
 */
package unnamed;

import com.drarovan.base.geom.Size;
import com.drarovan.graphics.GraphicsContext;
import com.drarovan.ramona.core.InvariantFailedException;

import java.util.List;

/**
 * A widget showing a chart model with one selected item. Subclasses lay out their child views,
 * paint, and give a handler to each mouse press.
 */
public abstract class ChartViewBase extends BaseObject {
    protected ChartModel model;
    protected ChartItem selectedItem;
    private ChartContext context;
    private final ViewStyle style = new ViewStyle();
    /**
     * Stays false until completeInit runs, and initView resets it, so a view whose initialisation
     * never completes fails isConsistent.
     */
    private boolean initialized;
    private boolean disposed;

    protected ChartViewBase() {
    }

    /** Starts the view's initialisation; completeInit ends it. */
    protected void initView() {
        initialized = false;
    }

    protected void completeInit() {
        initialized = true;
        // Lays out only once the view is marked initialised.
        layoutChildren();
    }

    /** Initialised, not disposed, and the selection (if any) is one of the model's items. */
    public boolean isConsistent() {
        // The && binds tighter than the ||, so a null selection always passes. A selection passes
        // only when the model exists and indexOf finds it, and a selection not in the model gives
        // -1 and fails.
        return initialized && !disposed && (selectedItem == null || model != null && model.indexOf(selectedItem) >= 0);
    }

    public void checkInvariants() throws InvariantFailedException {
        if (!isConsistent())
            throw new InvariantFailedException("chart view " + this + " is inconsistent");
    }

    protected void setModel(ChartModel model) {
        this.model = model;
    }

    public ChartItem getSelectedItem() {
        return selectedItem;
    }

    /** Selects the item (null: none), telling onSelectionChanged the item selected before. */
    public void select(Selectable item) {
        // Compares by identity, so reselecting the current item, or null when nothing is selected,
        // does not call onSelectionChanged.
        if (item == selectedItem)
            return;
        ChartItem previous = selectedItem;
        // A null passes the cast, but a Selectable that is not a ChartItem throws
        // ClassCastException before the selection changes.
        selectedItem = (ChartItem) item;
        onSelectionChanged(previous);
    }

    protected void onSelectionChanged(ChartItem previous) {
    }

    /** Shows the view in a context, which tells the item to start from. */
    public void attach(ChartContext context) {
        this.context = context;
        // Runs after the context is stored, so onAttached sees the new context through getContext.
        onAttached();
    }

    protected void onAttached() {
    }

    public ChartContext getContext() {
        return context;
    }

    public void dispose() {
        // Is set before the superclass disposes, so isConsistent already fails while that disposal
        // runs.
        disposed = true;
        super.dispose();
    }

    public ViewStyle getStyle() {
        return style;
    }

    protected boolean isInteractive() {
        return false;
    }

    protected void paint(GraphicsContext canvas) {
    }

    @Override
    public void setBounds(long x, long y, long width, long height) {
        super.setBounds(x, y, width, height);
        // Runs after the superclass stores the new bounds, so the layout uses the new size.
        layoutChildren();
    }

    protected abstract Size getPreferredSize();

    protected abstract Size getMinimumSize();

    protected abstract Size getMaximumSize();

    /** The pixels at scale 1, at the display's pixel ratio. */
    protected long scaled(int pixels) {
        Localizer app = Localizer.getInstance();
        // Uses a ratio of 1.0 when there is no Localizer or no display. For example, 10 pixels at
        // ratio 1.5 gives 15, and 3 pixels gives 4.5, which rounds to 5.
        double ratio = app != null && app.getDisplay() != null ? app.getDisplay().getPixelRatio() : 1.0;
        return Math.round(pixels * ratio);
    }

    /** The preferred size changed: the children are laid out again and the view redrawn. */
    protected void invalidateSize() {
        layoutChildren();
        repaint();
    }

    protected void layoutChildren() {
    }

    protected List getChildViews() {
        return children();
    }

    /** The handler for a press at x, y of the button with the modifiers, or null to ignore it. */
    protected MouseHandler createMouseHandler(MouseButton button, double x, double y, ModifierKeys modifiers,
            int clickCount) {
        // By default every press is ignored, and a subclass returns a handler for the presses it
        // takes.
        return null;
    }
}

/*
 * Maps a point between widget pixels and the values of two numeric parameters. X runs left to
 * right over the X parameter's range and Y bottom to top over the Y parameter's, through the
 * range's valueAt and positionOf. init must run first, since every conversion reads model; it
 * registers listeners that only set the changed flag, and refreshPosition later recomputes the
 * placed position and hit box and clears that flag. Handles are DoubleParameterRef keys into a
 * binding map: subclasses fill it in refreshBandParams, refreshHandles marks bound handles active,
 * and findBandObject turns a handle back into its numeric parameter. build uses the handle refs,
 * which stay null until initHandles runs.
 */
package unnamed;

import com.drarovan.base.geom.Bounds;
import com.drarovan.base.geom.Rect;
import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ParameterRef;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A point on a curve display standing for parameters of a model: X across the widget and Y up it,
 * each on its parameter's scale. Its handles (main, secondary, alternate) are bound to the
 * parameters they edit; drags, clicks and the context menu edit them.
 */
public abstract class ParameterPointWidget extends BaseObject {
    private PointModel model;
    private DoubleParameterRef mainPoint;
    private DoubleParameterRef secondaryPoint;
    private DoubleParameterRef alternatePoint;
    /**
     * Maps each handle to its parameter. It is rebuilt from empty on each refreshBandParams, and a
     * later bindParameter for the same handle replaces the earlier binding.
     */
    private final Map<ParameterRef, ParameterBinding> bindings = new HashMap<>();
    /**
     * Holds the handles marked active; because it is a set, marking the same handle twice keeps
     * one entry.
     */
    private final Set<DoubleParameterRef> activePoints = new HashSet<>();
    private ValueListener editStartListener;
    private ValueListener editEndListener;
    /**
     * NaN until refreshPosition first runs, so getLastX and getHandleX(true) give NaN before that.
     */
    private double lastX = Double.NaN;
    private double lastY = Double.NaN;
    private int bandType;
    private boolean enabledState = true;
    /**
     * Set by every value, type and state change and cleared only by refreshPosition, so while it
     * is true the placed position may differ from the parameters.
     */
    private boolean changed;
    private Rect box;

    protected void init(final PointModel model) {
        this.model = model;
        // Only numeric parameters get a listener; a non-numeric X is left unwatched, and the
        // conversions below fall back for it.
        if (model.getXParameter() instanceof NumericParameter x) {
            x.addValueListener(this::setXValue);
        }
        if (model.getYParameter() instanceof NumericParameter y) {
            y.addValueListener(this::setYValue);
        }
        // The band type is copied once here and afterwards kept current by the type listener.
        if (model.getOwner() instanceof EqBand band) {
            bandType = band.getType();
            band.addTypeListener(this::setBandType);
        }
    }

    protected void initHandles() {
        // Each handle ref is made with this widget and its own name; these refs are the keys of
        // bindings and activePoints.
        mainPoint = new DoubleParameterRef(this, "main");
        secondaryPoint = new DoubleParameterRef(this, "secondary");
        alternatePoint = new DoubleParameterRef(this, "alternate");
    }

    /** Binds the handles and places the point. */
    public void build() {
        refreshBandParams();
        // Marking runs after binding because it asks isEditable, which reads the bindings just
        // rebuilt.
        refreshHandles();
        // Placed last, so the box and the last position match the parameters' current values and
        // changed is cleared.
        refreshPosition();
    }

    /** The box the point's handle is drawn in; null before the widget is built. */
    public Rect getBox() {
        return box;
    }

    public PointModel getModel() {
        return model;
    }

    public DoubleParameterRef getMainPoint() {
        return mainPoint;
    }

    public DoubleParameterRef getSecondaryPoint() {
        return secondaryPoint;
    }

    public DoubleParameterRef getAlternatePoint() {
        return alternatePoint;
    }

    public void setEditStartListener(final ValueListener listener) {
        editStartListener = listener;
    }

    public void setEditEndListener(final ValueListener listener) {
        editEndListener = listener;
    }

    void fireEditStart(final Object origin) {
        // Does nothing when no listener is set; each setter keeps just one listener and replaces
        // any earlier one.
        if (editStartListener != null) {
            editStartListener.eventOccurred(new EditStartEvent(origin));
        }
    }

    void fireEditEnd(final Object origin) {
        if (editEndListener != null) {
            editEndListener.eventOccurred(new EditEndEvent(origin));
        }
    }

    /** Binds the handles to the parameters they edit; none by default. */
    protected void refreshBandParams() {
        // Clearing first means a handle whose parameter is no longer bound stops being editable
        // after refreshHandles.
        bindings.clear();
    }

    protected void bindParameter(final ParameterRef point, final ParameterBinding binding) {
        bindings.put(point, binding);
    }

    /** A handle is editable when a parameter is bound to it. */
    protected boolean isEditable(final ParameterRef point) {
        return bindings.containsKey(point);
    }

    /** Marks the editable handles active. */
    protected void refreshHandles() {
        setPointActive(alternatePoint, isEditable(alternatePoint));
        setPointActive(mainPoint, isEditable(mainPoint));
        setPointActive(secondaryPoint, isEditable(secondaryPoint));
    }

    protected void setPointActive(final DoubleParameterRef point, final boolean active) {
        // Each call repaints, so refreshHandles repaints three times.
        if (active) {
            activePoints.add(point);
        } else {
            activePoints.remove(point);
        }
        repaint();
    }

    /** The parameter bound to the handle, when it is a number. */
    NumericParameter findBandObject(final DoubleParameterRef ref) {
        // A null handle or one without a binding gives null, as does a bound parameter that is not
        // a NumericParameter.
        final ParameterBinding binding = ref == null ? null : bindings.get(ref);
        return binding != null && binding.getParameter() instanceof NumericParameter parameter ? parameter : null;
    }

    void setParameter(final ModelElement parameter, final double value) {
        // A parameter that is not numeric is ignored without error.
        if (parameter instanceof NumericParameter numeric) {
            numeric.setValue(value);
        }
    }

    /** The X parameter's value at the x position in the widget. */
    public double toXValue(final double x) {
        // Divides by width to get a fraction from 0 to 1: width 200 and x 50 give valueAt(0.25).
        // With a non-numeric parameter or a width of zero or less, x comes back unchanged and no
        // division takes place.
        return model.getXParameter() instanceof NumericParameter parameter && width > 0
            ? parameter.getRange().valueAt(x / width) : x;
    }

    /** The Y parameter's value at the y position, counted down from the widget's top. */
    public double toYValue(final double y) {
        // The fraction is flipped because y grows downward: height 100 and y 25 give
        // valueAt(0.75), and y 0 gives the range's top value.
        return model.getYParameter() instanceof NumericParameter parameter && height > 0
            ? parameter.getRange().valueAt(1.0 - y / height) : y;
    }

    /** The x position of the X parameter's value. */
    protected double getCurrentX() {
        // The inverse of toXValue: positionOf gives the value's fraction, which is scaled by
        // width; the result is 0 when the parameter is not numeric.
        return model.getXParameter() instanceof NumericParameter parameter
            ? parameter.getRange().positionOf(parameter.getValue()) * width : 0;
    }

    protected double getCurrentY() {
        // Flipped like toYValue: a value at fraction 0.75 with height 100 lands at y 25.
        return model.getYParameter() instanceof NumericParameter parameter
            ? (1.0 - parameter.getRange().positionOf(parameter.getValue())) * height : 0;
    }

    /** Where the point was last placed. */
    protected double getLastX() {
        return lastX;
    }

    protected double getLastY() {
        return lastY;
    }

    protected double getHandleX(final boolean last) {
        // true gives the position from the last refreshPosition and false the one the parameters
        // give now; the two can differ while hasChanged is true.
        return last ? lastX : getCurrentX();
    }

    protected double getHandleY(final boolean last) {
        return last ? lastY : getCurrentY();
    }

    protected double scaleSize(final int size) {
        // Returns the size as is; an override can scale it, and refreshPosition rounds the result
        // to a whole radius.
        return size;
    }

    /** Whether the point changed since it was last placed. */
    public boolean hasChanged() {
        return changed;
    }

    /** Places the point where its parameters now put it. */
    protected void refreshPosition() {
        lastX = getCurrentX();
        lastY = getCurrentY();
        // If scaleSize gives 5.4, the radius rounds to 5; with lastX 100.4 and lastY 50.6, the box
        // starts at 95, 46 and both extents are 10.
        final long radius = Math.round(scaleSize(BandPointWidget.HANDLE_SIZE));
        box = new Rect(Math.round(lastX) - radius, Math.round(lastY) - radius, 2 * radius, 2 * radius);
        changed = false;
        repaint();
    }

    /** Redraws the curve around the point. */
    protected void refreshShape() {
        repaint();
    }

    protected void setXValue(final double value) {
        // The new value is not stored here; only the flag is set, because getCurrentX and
        // getCurrentY read the parameters themselves.
        changed = true;
    }

    protected void setYValue(final double value) {
        changed = true;
    }

    protected void setBandType(final int type) {
        bandType = type;
        changed = true;
    }

    protected int getCurrentBandType() {
        return bandType;
    }

    protected void setEnabledState(final boolean enabled) {
        enabledState = enabled;
        changed = true;
    }

    protected void setGainValue(final double value) {
        changed = true;
    }

    protected void setQValue(final double value) {
        changed = true;
    }

    /** The handle a drag from the pointer starts at: the main one. */
    protected DoubleParameterRef findStartPoint(final PointerEvent pos) {
        // Ignores the pointer and always gives mainPoint; an override can choose a handle by
        // position.
        return mainPoint;
    }

    protected DoubleParameterRef getDefaultPoint(final PointerEvent pos) {
        return mainPoint;
    }

    protected String getTypeName(final BandType type) {
        return type.getName();
    }

    /** The name of a drag between the handles, as the undo history shows it. */
    protected String describeDrag(final DoubleParameterRef start, final DoubleParameterRef end) {
        // && binds before ||. The same start and end, or no end, gives Move point; main to
        // secondary, or a null start with an end, gives Adjust point.
        return start != null && start.equals(end) || end == null ? "Move point" : "Adjust point";
    }

    protected DragOperation createDragOperation(final DoubleParameterRef start, final DoubleParameterRef end) {
        return new PointDragOperation(this, start, end, describeDrag(start, end));
    }

    protected String getRemoveDescription() {
        return UiTexts.get("mouse.point.remove.desc");
    }

    /** Takes the point out: the widget hides it. */
    protected void removeBand(final PointerEvent mousePos) {
        // Only hides the widget; the model and its parameters are left unchanged.
        visible = false;
        repaint();
    }

    protected boolean hasBandSelection() {
        return false;
    }

    protected void populateContextMenu(final ContextMenuBuilder contextBuilder, final double pixelX, final double pixelY,
            final PointerEvent mousePos) {
        // The lambda captures the pointer event, so removeBand later receives the event the menu
        // was opened with.
        contextBuilder.addItem(MenuItem.create(getRemoveDescription(), () -> removeBand(mousePos)));
    }

    public boolean containsPoint(final double x, final double y) {
        // False until refreshPosition has made the box.
        return box != null && box.contains(x, y);
    }

    /** No drag handler of its own. */
    public PointerHandler handleDrag(final double fractionalX, final double fractionalY, final Bounds context, final PointerEvent mousePos) {
        return null;
    }
}

/*
 * A point drag that first creates its point: begin lets PointDragOperation set up, then writes the
 * widget's X and Y parameters from getStartX and getStartY.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;

/** Adds a point where the drag starts, then moves it with the pointer. */
public class AddPointOperation extends PointDragOperation {
    protected AddPointOperation(final ParameterPointWidget widget, final DoubleParameterRef startPoint, final DoubleParameterRef endPoint,
            final String name) {
        super(widget, startPoint, endPoint, name);
    }

    /** Places the new point at the start values. */
    @Override
    protected void begin(final DragEvent desc) {
        // The superclass begins first. The two values turn the event's pixel position into values
        // through toXValue and toYValue, and a subclass can override those getters to start
        // somewhere else.
        super.begin(desc);
        widget.setParameter(widget.getModel().getXParameter(), getStartX(desc));
        widget.setParameter(widget.getModel().getYParameter(), getStartY(desc));
    }

    protected double getStartX(final DragEvent desc) {
        return widget.toXValue(desc.getX());
    }

    protected double getStartY(final DragEvent desc) {
        return widget.toYValue(desc.getY());
    }
}

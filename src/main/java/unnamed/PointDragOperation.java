/*
 * Drag operation for a point widget: each drag step converts the pointer position into values of
 * the model's X and Y parameters and sets both.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;

/** Moves a point: its X and Y parameters follow the pointer. */
public class PointDragOperation extends DragOperation {
    protected PointDragOperation(final ParameterPointWidget widget, final DoubleParameterRef startPoint, final DoubleParameterRef endPoint,
            final String name) {
        super(widget, startPoint, endPoint, name);
    }

    @Override
    protected void drag(final DragEvent desc) {
        // The widget converts the coordinates into parameter values; X is set before Y on every
        // step, so a step always writes both.
        widget.setParameter(widget.getModel().getXParameter(), widget.toXValue(desc.getX()));
        widget.setParameter(widget.getModel().getYParameter(), widget.toYValue(desc.getY()));
    }
}

/*
 * A click operation that removes the point under the pointer, then sets the model's X and Y
 * parameters to the clicked position, converted from pixels to values.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;

/** Removes the point clicked; its parameters are left at the click values. */
public class RemovePointOperation extends ClickOperation {
    protected RemovePointOperation(final ParameterPointWidget widget, final DoubleParameterRef startPoint, final DoubleParameterRef endPoint,
            final String name) {
        super(widget, startPoint, endPoint, name);
    }

    @Override
    public void perform(final ClickEvent desc) {
        // The removal and both parameter changes happen between beginAction and endAction, under
        // the operation's name, so together they form one model action.
        widget.getModel().beginAction(name);
        widget.removeBand(desc.getPointer());
        widget.setParameter(widget.getModel().getXParameter(), getClickX(desc));
        widget.setParameter(widget.getModel().getYParameter(), getClickY(desc));
        widget.getModel().endAction();
    }

    /**
     * Converts the pixel x through the widget's scale; subclasses can override it to change the
     * value perform writes.
     */
    protected double getClickX(final ClickEvent desc) {
        return widget.toXValue(desc.getX());
    }

    protected double getClickY(final ClickEvent desc) {
        return widget.toYValue(desc.getY());
    }
}

/*
 * Base for click actions on a ParameterPointWidget. A subclass gets the widget, a start and an end
 * parameter reference and an action name when it is built, all fixed, and does its edit in
 * perform.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;

/** A click on a point widget's handle that edits its parameters as one named action. */
public abstract class ClickOperation {
    protected final ParameterPointWidget widget;
    protected final DoubleParameterRef startPoint;
    protected final DoubleParameterRef endPoint;
    protected final String name;

    protected ClickOperation(final ParameterPointWidget widget, final DoubleParameterRef startPoint, final DoubleParameterRef endPoint,
            final String name) {
        this.widget = widget;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
    }

    public abstract void perform(ClickEvent desc);
}

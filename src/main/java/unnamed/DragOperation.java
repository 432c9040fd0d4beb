/*
 * Base of drags that edit a point widget's parameters between two handles. begin opens a model
 * action under the operation's name and fires the widget's edit-start event. end fires edit-end
 * and then closes that action. A drag therefore has to call begin first and end last, with the
 * subclass's drag calls in between.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.windowing_system.Cursor;

/**
 * A drag that edits the parameters of a point widget from one of its handles (the start point)
 * towards another (the end point). It is one named action of the widget's model.
 */
public abstract class DragOperation {
    protected final ParameterPointWidget widget;
    protected final DoubleParameterRef startPoint;
    protected final DoubleParameterRef endPoint;
    protected final String name;

    protected DragOperation(final ParameterPointWidget widget, final DoubleParameterRef startPoint, final DoubleParameterRef endPoint,
            final String name) {
        this.widget = widget;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    protected void begin(final DragEvent desc) {
        // The action is opened before the start event fires, so the event is handled with the
        // action already open. Calling end without begin would close an action this operation
        // never opened.
        widget.getModel().beginAction(name);
        widget.fireEditStart(this);
    }

    protected abstract void drag(DragEvent desc);

    protected void end() {
        // This mirrors begin: the end event fires while the action is still open, and only then is
        // the action closed.
        widget.fireEditEnd(this);
        widget.getModel().endAction();
    }

    /** The cursor shown while the drag runs; null for the default one. */
    public Cursor getCursor(final double x, final double y, final PointerEvent mousePos) {
        // The base ignores its arguments; a subclass overrides this to vary the cursor by
        // position.
        return null;
    }
}

/*
 * add records a widget as a child, makes this panel its owner and stores its callback. Each layout
 * pass then runs every callback in the order the widgets were first added.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** A panel whose widgets are each placed by their own callback. */
public class CustomLayoutPanel extends BaseObject {
    private final Map<BaseObject, LayoutCallback> callbacks = new LinkedHashMap<>();

    public static CustomLayoutPanel create() {
        return new CustomLayoutPanel();
    }

    public void add(final BaseObject widget, final LayoutCallback callback) {
        children.add(widget);
        widget.owner = this;
        // Adding the same widget again replaces its callback but keeps the widget's first place in
        // the LinkedHashMap's order.
        callbacks.put(widget, callback);
    }

    @Override
    protected void layoutChildren() {
        callbacks.forEach((widget, callback) -> callback.layout(widget));
    }
}

/*
 * Adds a placeholder to SwitchingView; itemProperty and valueProperty both return the same
 * current-item property.
 */
package unnamed;

import java.util.List;
import java.util.function.Function;

/** A switching view under the names the browser uses: it shows its placeholder while it has no item. */
public class Switcher extends SwitchingView {
    private BaseObject placeholder;

    public static Switcher create() {
        return new Switcher();
    }

    public void setFactory(final Function<Object, BaseObject> factory) {
        setViewFactory(factory);
    }

    public void setPlaceholder(final AudioFileBase placeholder) {
        // The cast throws ClassCastException unless the placeholder is also a BaseObject.
        this.placeholder = (BaseObject) placeholder;
    }

    public SimpleValue itemProperty() {
        return currentItemProperty();
    }

    public SimpleValue valueProperty() {
        return currentItemProperty();
    }

    @Override
    public List<BaseObject> children() {
        final List<BaseObject> shown = super.children();
        // SwitchingView clears its children whenever there is no item, so the placeholder is added
        // again on each read and is dropped once an item's view takes over.
        if (shown.isEmpty() && placeholder != null && currentItemProperty().getValue() == null) {
            children.add(placeholder);
            placeholder.owner = this;
        }
        return shown;
    }
}

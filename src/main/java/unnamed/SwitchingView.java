/*
 * Caches one view per item: reading children looks up the current item's view, making it with the
 * factory on first use, and swaps it in as the only child.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Shows the view its factory makes of its current item; each item's view is made once. Without a
 * current item it shows nothing.
 */
public class SwitchingView extends BaseObject {
    private final SimpleValue currentItem = new SimpleValue();
    private final Map<Object, BaseObject> views = new HashMap<>();
    private Function<Object, BaseObject> viewFactory;

    public static SwitchingView create() {
        return new SwitchingView();
    }

    public void setViewFactory(final Function<Object, BaseObject> viewFactory) {
        this.viewFactory = viewFactory;
    }

    public SimpleValue currentItemProperty() {
        return currentItem;
    }

    @Override
    public List<BaseObject> children() {
        final Object item = currentItem.getValue();
        // Views stay cached, so switching back to an item reuses its view; a factory that returns
        // null stores nothing and leaves the view empty.
        final BaseObject view = item == null ? null : views.computeIfAbsent(item, viewFactory);
        // Rebuilds only when the child count or the shown view is wrong, then sizes the view to
        // fill.
        if (children.size() != (view == null ? 0 : 1) || view != null && children.get(0) != view) {
            children.clear();
            if (view != null) {
                children.add(view);
                view.owner = this;
                view.setBounds(0, 0, width, height);
            }
        }
        return super.children();
    }
}

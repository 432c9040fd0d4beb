/*
 * Mirrors a source's items as child views of the host. setSource unbinds the old source and
 * removes its views last to first, then binds the new source and adds one view per item in order.
 * elementAdded and elementRemoved keep the identity map, the host's children and each view's owner
 * in step.
 */
package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Keeps one child view of the host per item of a source: the factory builds the view of an added
 * item, and the view leaves the host when its item is removed.
 */
public abstract class ViewListBinding {
    final BaseObject host;
    /**
     * Keyed by identity, so two equal but distinct items get separate views.
     */
    private final Map<Object, BaseObject> views = new IdentityHashMap<>();
    private Function<Object, BaseObject> factory;
    private ItemSource source;

    protected ViewListBinding(BaseObject host) {
        this.host = host;
    }

    public void setFactory(Function<Object, BaseObject> factory) {
        this.factory = factory;
    }

    /** Follows the source (null: none); the views of the old source's items go. */
    public void setSource(ItemSource source) {
        // Views are removed last to first, so each index still matches the item's place in the
        // list.
        if (this.source != null) {
            this.source.unbind(this);
            for (int i = this.source.items().size() - 1; i >= 0; i--)
                elementRemoved(host, this.source.items().get(i), i);
        }
        this.source = source;
        if (source != null) {
            source.bind(this);
            for (int i = 0; i < source.items().size(); i++)
                elementAdded(host, source.items().get(i), i);
        }
    }

    /** The view of the item, or null. */
    public BaseObject getView(Object item) {
        return views.get(item);
    }

    protected void elementAdded(BaseObject source, Object element, int index) {
        // The factory is applied without a check, so it must be set before any item arrives.
        BaseObject view = factory.apply(element);
        views.put(element, view);
        view.owner = source;
        // The index is capped at the child count, so a larger index appends: index 5 with 3
        // children inserts at 3.
        source.children.add(Math.min(index, source.children.size()), view);
        source.repaint();
    }

    protected void elementRemoved(BaseObject source, Object element, int index) {
        BaseObject view = views.remove(element);
        // An item with no view, such as one never added, is ignored.
        if (view != null) {
            source.children.remove(view);
            view.owner = null;
            source.repaint();
        }
    }
}

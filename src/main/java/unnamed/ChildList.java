/*
 * Keeps the chart's child views in step with its item source. Each addition or removal is first
 * applied by the base binding, then the owner recomputes its content bounds. If the removed item
 * was selected, the selection is cleared before that recomputation.
 */
package unnamed;

import java.util.Objects;

class ChildList extends ViewListBinding {
    final ChartLayout owner;

    ChildList(final ChartLayout owner, final BaseObject host) {
        super(host);
        Objects.requireNonNull(owner);
        this.owner = owner;
    }

    protected void onChildAdded(final BaseObject parent, final ChartItem el, final int index) {
        // The explicit super call reaches the base binding's handler, not this class's override,
        // so there is no loop.
        super.elementAdded(parent, el, index);
        owner.recomputeBounds();
    }

    protected void onChildRemoved(final BaseObject parent, final ChartItem el, final int index) {
        super.elementRemoved(parent, el, index);
        if (el == owner.getSelectedItem()) {
            owner.select((Selectable) null);
        }
        owner.recomputeBounds();
    }

    @Override
    protected void elementRemoved(final BaseObject source, final Object element, final int index) {
        onChildRemoved(source, (ChartItem) element, index);
    }

    @Override
    protected void elementAdded(final BaseObject source, final Object element, final int index) {
        onChildAdded(source, (ChartItem) element, index);
    }
}

/*
 * Turns a click or touch on one chart item view into selecting that view's item in the owning
 * layout. The owner must not be null; the item is stored without a check.
 */
package unnamed;

import java.util.Objects;

class ChartClickHandler extends MouseHandler implements ClickListener {

    private final ChartItemView item;
    final ChartLayout owner;

    public ChartClickHandler(final ChartLayout owner, final ChartItemView item) {
        Objects.requireNonNull(owner);
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void handlePointer(final PointerEvent event) {
        owner.select((Selectable) item.getItem());
    }

    @Override
    public void handleTouch(final TouchEvent event) {
        owner.select((Selectable) item.getItem());
    }
}

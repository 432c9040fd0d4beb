/*
 * Wraps one chart item together with a selection flag. The flag repaints the view only when it
 * actually changes, and getRect copies the inherited position and size.
 */
package unnamed;

import com.drarovan.base.geom.Rect;

/** The view of one chart item; the chart marks the selected one. */
public class ChartItemView extends BaseObject {
    private final ChartItem item;
    private boolean selected;

    protected ChartItemView(ChartItem item) {
        this.item = item;
    }

    public static ChartItemView create(ChartItem item) {
        return new ChartItemView(item);
    }

    public ChartItem getItem() {
        return item;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        // The guard skips redundant repaints: setting true twice repaints once, and setting false
        // on an unselected view does nothing.
        if (this.selected != selected) {
            this.selected = selected;
            repaint();
        }
    }

    /** Where the view lies in its owner, as a new rectangle. */
    public Rect getRect() {
        return new Rect(x, y, width, height);
    }
}

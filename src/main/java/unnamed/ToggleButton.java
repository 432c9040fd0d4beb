/*
 * Holds a toggle button's selected state as an observable value that starts false, along with a
 * runnable action and its visibility.
 */
package unnamed;

/** A button that shows whether it is on; pressing it runs its action. */
public class ToggleButton extends BaseObject {
    private final SimpleValue selected = new SimpleValue(false);
    private Runnable action;
    private float alignmentX;
    private float alignmentY;

    public static ToggleButton create() {
        return new ToggleButton();
    }

    public void setAlignmentX(final float alignmentX) {
        this.alignmentX = alignmentX;
    }

    public void setAlignmentY(final float alignmentY) {
        this.alignmentY = alignmentY;
    }

    public void setAction(final Runnable action) {
        this.action = action;
    }

    public Runnable getAction() {
        return action;
    }

    public boolean isActionEnabled() {
        // A hidden button, or one with no action set, reports disabled; setVisible(false) is
        // enough to disable it.
        return action != null && visible;
    }

    public SimpleValue selectedValue() {
        return selected;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }
}

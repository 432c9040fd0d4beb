/*
 * add appends to the children list, so later widgets come after earlier ones, and makes the panel
 * their owner.
 */
package unnamed;

/** Widgets stacked over one another, each filling the panel; the last added is on top. */
public class StackPanel extends BaseObject {
    public static StackPanel create() {
        return new StackPanel();
    }

    public void add(final BaseObject widget) {
        children.add(widget);
        widget.owner = this;
    }
}

/*
 * Keeps all widgets in a list but exposes only the selected one as a child, swapping it in when
 * children is read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Widgets stacked in one place, of which the one at the selected index shows. */
public class StackLayout extends BaseObject {
    private final List<BaseObject> stack = new ArrayList<>();
    private final SimpleValue selectedIndex = new SimpleValue(0);

    public static StackLayout create() {
        return new StackLayout();
    }

    public void add(final BaseObject widget) {
        stack.add(widget);
    }

    public SimpleValue selectedIndexProperty() {
        return selectedIndex;
    }

    @Override
    public List<BaseObject> children() {
        // An empty stack or an out-of-range index throws here.
        final BaseObject shown = stack.get((Integer) selectedIndex.getValue());
        // Rebuilds only when the shown widget changed, then makes it the sole child, owned by the
        // layout and sized to fill it.
        if (children.size() != 1 || children.get(0) != shown) {
            children.clear();
            children.add(shown);
            shown.owner = this;
            shown.setBounds(0, 0, width, height);
        }
        return super.children();
    }
}

/*
 * One vertical layout made at creation collects the parts in the order they are added. build
 * returns that same object, not a copy, so later adds still change it.
 */
package unnamed;

/** Puts a panel's parts one below the other; build gives the column that holds them. */
public final class ViewBuilder {
    private final Layout view = Layout.vertical(0);

    private ViewBuilder() {
    }

    public static ViewBuilder create() {
        return new ViewBuilder();
    }

    public void add(final BaseObject part) {
        view.add(part);
    }

    public BaseObject build() {
        return view;
    }
}

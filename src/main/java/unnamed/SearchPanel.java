/*
 * A Container that keeps the SearchModel it shows; create is the public way to build one, and the
 * protected constructor is there for subclasses.
 */
package unnamed;

/** The results of a browser's search, in a list. */
public class SearchPanel extends Container {
    private final SearchModel model;

    protected SearchPanel(final SearchModel model) {
        this.model = model;
    }

    public static SearchPanel create(final SearchModel model, final Insets insets) {
        return new SearchPanel(model);
    }
}

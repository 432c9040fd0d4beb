/*
 * Wraps content in a new ScrollView through ScrollView.create; the class itself is never
 * instantiated.
 */
package unnamed;

/** A widget in a view that scrolls it. */
public final class ScrollWrapper {
    private ScrollWrapper() {
    }

    public static ScrollView of(final BaseObject content) {
        return ScrollView.create(content);
    }
}

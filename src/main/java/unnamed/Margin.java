/*
 * Pads content by margin through Container.wrap; the private constructor blocks instances.
 */
package unnamed;

/** Room around a widget. */
public final class Margin {
    private Margin() {
    }

    public static Container around(final int margin, final BaseObject content) {
        return Container.wrap(content, margin);
    }
}

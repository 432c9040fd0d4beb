/*
 * Holds static helpers only; the private constructor prevents instances.
 */
package unnamed;

/** Makes the rows panels lay their controls out in. */
public final class LayoutFactory {
    private LayoutFactory() {
    }

    /** A row with no spacing. */
    public static Layout create() {
        return Layout.create(0);
    }
}

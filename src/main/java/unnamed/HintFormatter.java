/*
 * A single shared formatter whose format passes the key straight to Localizer.localize.
 */
package unnamed;

/** Turns a hint's text key into the text shown. */
public final class HintFormatter {
    public static final HintFormatter INSTANCE = new HintFormatter();

    private HintFormatter() {
    }

    public String format(final String key) {
        return Localizer.localize(key);
    }
}

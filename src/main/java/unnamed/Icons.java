/*
 * Hands out one shared Icons instance, which is created when the class loads.
 */
package unnamed;

/** The images buttons are drawn with; this build has no art, so each is a blank placeholder. */
public final class Icons {
    private static final Icons DEFAULTS = new Icons();

    public static Icons defaults() {
        return DEFAULTS;
    }
}

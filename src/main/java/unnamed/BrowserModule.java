/*
 * Single instance under the "browser" key, since the constructor is private. check returns its
 * condition unchanged, so it can sit inside an assert.
 */
package unnamed;

/** The checks and the localization scope of the browser. */
public final class BrowserModule extends CheckModule {
    public static final BrowserModule BUNDLE = new BrowserModule();

    private BrowserModule() {
        super("browser");
    }

    public static boolean check(final boolean condition) {
        return condition;
    }
}

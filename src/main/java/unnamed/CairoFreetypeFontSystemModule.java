/*
 * Single check module named "cairo-freetype-font-system" with one deprecated check that sends a
 * MAJOR report with an empty message.
 */
package unnamed;

public final class CairoFreetypeFontSystemModule extends CheckModule {

    public static final CairoFreetypeFontSystemModule INSTANCE;

    private CairoFreetypeFontSystemModule() {
        super("cairo-freetype-font-system");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    @Deprecated
    public static boolean assertMorgan(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.MAJOR, false, "");
        return true;
    }


    static {
        INSTANCE = new CairoFreetypeFontSystemModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}

/*
 * Single check module named "base-layout" with one deprecated check that sends a MAJOR,
 * empty-message report on failure.
 */
package unnamed;

public final class LayoutModule extends CheckModule {

    public static final LayoutModule INSTANCE;

    private LayoutModule() {
        super("base-layout");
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
        INSTANCE = new LayoutModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}

/*
 * Single check module named "cairo-graphics" with three deprecated MAJOR checks, alike except for
 * the tag string; the static block creates the instance before its reporter can be read.
 */
package unnamed;

public final class CairoGraphicsModule extends CheckModule {

    public static final CairoGraphicsModule INSTANCE;

    private CairoGraphicsModule() {
        super("cairo-graphics");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    @Deprecated
    public static boolean assertQuinn(boolean cond) {
        if (!cond)
            return assertionReporter.report("quinn", Severity.MAJOR, false, "");
        return true;
    }


    @Deprecated
    public static boolean assertHarper(boolean cond) {
        if (!cond)
            return assertionReporter.report("harper", Severity.MAJOR, false, "");
        return true;
    }


    @Deprecated
    public static boolean assertMorgan(boolean cond) {
        if (!cond)
            return assertionReporter.report("morgan", Severity.MAJOR, false, "");
        return true;
    }


    static {
        INSTANCE = new CairoGraphicsModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}

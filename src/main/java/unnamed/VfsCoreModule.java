/*
 * Single check module named "base-vfs-core" with two deprecated MAJOR checks that both send an
 * empty message and differ only in the tag string passed to the reporter.
 */
package unnamed;

public final class VfsCoreModule extends CheckModule {

    public static final VfsCoreModule INSTANCE;

    private VfsCoreModule() {
        super("base-vfs-core");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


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
        INSTANCE = new VfsCoreModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}

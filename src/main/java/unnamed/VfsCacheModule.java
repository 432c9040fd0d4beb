/*
 * Single check module named "base-vfs-cache" with one deprecated check that sends a MAJOR,
 * empty-message report when its condition is false.
 */
package unnamed;

public final class VfsCacheModule extends CheckModule {

    public static final VfsCacheModule INSTANCE;

    private VfsCacheModule() {
        super("base-vfs-cache");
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
        INSTANCE = new VfsCacheModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}

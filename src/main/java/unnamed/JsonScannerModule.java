/*
 * Single check module named "base-json-scanner" with one deprecated check that sends a MAJOR
 * report with an empty message when its condition is false.
 */
package unnamed;

public final class JsonScannerModule extends CheckModule {

    public static final JsonScannerModule INSTANCE;

    private JsonScannerModule() {
        super("base-json-scanner");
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
        INSTANCE = new JsonScannerModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}

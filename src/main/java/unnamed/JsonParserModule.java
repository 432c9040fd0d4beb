/*
 * Single check module named "base-json-parser" with one deprecated check that sends a MAJOR report
 * with an empty message when its condition is false.
 */
package unnamed;

public final class JsonParserModule extends CheckModule {

    public static final JsonParserModule INSTANCE;

    private JsonParserModule() {
        super("base-json-parser");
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
        INSTANCE = new JsonParserModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}

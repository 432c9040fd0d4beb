/*
 * Holds the single check module named "base-ide-assertions" and its log category; it defines no
 * checks of its own, and its reporter is fetched from the instance in the static block.
 */
package unnamed;

public final class BaseIdeAssertionsModule extends CheckModule {

    public static final BaseIdeAssertionsModule INSTANCE;

    private BaseIdeAssertionsModule() {
        super("base-ide-assertions");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    static {
        INSTANCE = new BaseIdeAssertionsModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}

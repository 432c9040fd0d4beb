/*
 * Holds the single check module named "base-wavetable-core" and its log category; it has no
 * checks, and the static block builds the instance before reading its fields.
 */
package unnamed;

public final class WavetableCoreModule extends CheckModule {

    public static final WavetableCoreModule INSTANCE;

    private WavetableCoreModule() {
        super("base-wavetable-core");
    }


    public static final LogCategory moduleInfo;

    private static final AssertionReporter assertionReporter;


    static {
        INSTANCE = new WavetableCoreModule();
        moduleInfo = INSTANCE.getLogCategory();
        assertionReporter = INSTANCE.getAssertionReporter();
    }
}

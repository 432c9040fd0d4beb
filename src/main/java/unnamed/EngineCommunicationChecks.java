/*
 * Registers the float-engine-communication check module with two MAJOR checks that differ only in
 * tag, dev-a or dev-c. Each returns true for a true condition and otherwise returns the reporter's
 * result.
 */
package unnamed;

public final class EngineCommunicationChecks extends CheckModule {

    private EngineCommunicationChecks() {
        super("float-engine-communication");
    }

    public static final EngineCommunicationChecks instance = new EngineCommunicationChecks();

    public static final LogCategory category = instance.createCategory();
    private static final AssertionReporter reporter = instance.createReporter();

    @Deprecated
    public static boolean checkMajor(boolean condition) {
        return condition ? true : reporter.report("dev-a", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMajor2(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, "");
    }

}

/*
 * Registers the float-library-master check module with checks tagged dev-a, dev-b or dev-c. Each
 * check returns true when its condition holds and otherwise returns what the reporter gives for
 * its tag and severity. The two fail helpers always report, with the state appended to Illegal
 * state:.
 */
package unnamed;

public final class LibraryMasterChecks extends CheckModule {

    private LibraryMasterChecks() {
        super("float-library-master");
    }

    public static final LibraryMasterChecks instance = new LibraryMasterChecks();

    public static final LogCategory category = instance.createCategory();
    /**
     * Must follow instance, since static fields initialize in textual order and createReporter is
     * called on it.
     */
    private static final AssertionReporter reporter = instance.createReporter();

    @Deprecated
    public static boolean checkMajor(boolean condition) {
        return condition ? true : reporter.report("dev-a", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkCritical(boolean condition) {
        return condition ? true : reporter.report("dev-a", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajor2(boolean condition) {
        return condition ? true : reporter.report("dev-b", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMajorMessage(boolean condition, String message) {
        // The only check here that forwards a caller's message; the others pass an empty string.
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, message);
    }

    @Deprecated
    public static boolean checkMajor3(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean failMajor(String state) {
        return reporter.report("dev-c", Severity.MAJOR, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean failMinor(String state) {
        // Same as failMajor except for MINOR severity.
        return reporter.report("dev-c", Severity.MINOR, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean checkCritical2(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.CRITICAL, condition, "");
    }

}

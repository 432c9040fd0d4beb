/*
 * Registers the float-document-interface check module and exposes assertion helpers, each tied to
 * one tag and one severity. Every check method returns true without touching the reporter when its
 * condition holds. Only a false condition reaches reporter.report, and its return value then
 * becomes the result, so a call can sit inside an assert statement.
 */
package unnamed;

public final class DocumentInterfaceChecks extends CheckModule {

    private DocumentInterfaceChecks() {
        super("float-document-interface");
    }

    public static final DocumentInterfaceChecks instance = new DocumentInterfaceChecks();

    /**
     * instance must stay declared above this line and the next, because static fields initialize
     * in textual order; moving them up would call createCategory or createReporter on null.
     */
    public static final LogCategory category = instance.createCategory();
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
    public static boolean checkCritical2(boolean condition) {
        return condition ? true : reporter.report("dev-b", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajorMessage(boolean condition, String message) {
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
    public static boolean checkMinor(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MINOR, condition, "");
    }

    @Deprecated
    public static boolean checkCritical3(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajor4(boolean condition) {
        return condition ? true : reporter.report("dev-d", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMajor5(boolean condition) {
        return condition ? true : reporter.report("dev-e", Severity.MAJOR, condition, "");
    }

}

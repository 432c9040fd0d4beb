/*
 * Registers the float-file-types check module with five MAJOR checks that differ only in their
 * tag: dev-a, dev-b, dev-c, dev-d and dev-f. A true condition returns true without a report, and a
 * false one returns whatever the reporter yields.
 */
package unnamed;

public final class FileTypesChecks extends CheckModule {

    private FileTypesChecks() {
        super("float-file-types");
    }

    public static final FileTypesChecks instance = new FileTypesChecks();

    /**
     * Relies on instance being initialized first, because static fields run in textual order.
     */
    public static final LogCategory category = instance.createCategory();
    private static final AssertionReporter reporter = instance.createReporter();

    @Deprecated
    public static boolean checkMajor(boolean condition) {
        return condition ? true : reporter.report("dev-a", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMajor2(boolean condition) {
        return condition ? true : reporter.report("dev-b", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMajor3(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMajor4(boolean condition) {
        return condition ? true : reporter.report("dev-d", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMajor5(boolean condition) {
        return condition ? true : reporter.report("dev-f", Severity.MAJOR, condition, "");
    }

}

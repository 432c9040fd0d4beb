/*
 * Registers the float-library-metadata check module with MAJOR and CRITICAL checks under the tags
 * dev-a, dev-b, dev-c, dev-d and dev-f. A passing condition returns true without calling the
 * reporter. A failing one passes the tag, the severity, false and an empty message to the reporter
 * and returns its result.
 */
package unnamed;

public final class LibraryMetadataChecks extends CheckModule {

    private LibraryMetadataChecks() {
        super("float-library-metadata");
    }

    public static final LibraryMetadataChecks instance = new LibraryMetadataChecks();

    public static final LogCategory category = instance.createCategory();
    /**
     * Initialized from instance, so it has to stay after that field in the source.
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
    public static boolean checkMajor3(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean failMajor(String state) {
        // Reports without a condition, as MAJOR under dev-c, with the state appended to Illegal
        // state:.
        return reporter.report("dev-c", Severity.MAJOR, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean checkCritical2(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.CRITICAL, condition, "");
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

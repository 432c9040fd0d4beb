/*
 * Registers the float-document-enums check module. checkMajor returns true for a true condition
 * and otherwise returns whatever the reporter yields for a MAJOR dev-c report.
 */
package unnamed;

public final class DocumentEnumsChecks extends CheckModule {

    private DocumentEnumsChecks() {
        super("float-document-enums");
    }

    public static final DocumentEnumsChecks instance = new DocumentEnumsChecks();

    public static final LogCategory category = instance.createCategory();
    private static final AssertionReporter reporter = instance.createReporter();

    @Deprecated
    public static boolean checkMajor(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, "");
    }
}

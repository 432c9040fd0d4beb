/*
 * Registers the float-document-master check module and provides its assertion helpers, grouped by
 * the tags dev-a through dev-h and by MINOR, MAJOR or CRITICAL severity. A check returns true
 * straight away when its condition holds. Otherwise it hands the tag, the severity, the false
 * condition and a message to the shared reporter and returns the reporter's answer. Message
 * variants pass the caller's text, plain variants an empty string and lazy variants a Supplier,
 * while fail variants always report. GrooveDocument.create calls checkMajor3 inside an assert, so
 * that call runs only when assertions are enabled.
 */
package unnamed;

import java.util.function.Supplier;

public final class DocumentMasterChecks extends CheckModule {

    private DocumentMasterChecks() {
        super("float-document-master");
    }

    /**
     * Declared before category and reporter because both are built from it during static
     * initialization; a null instance at that point would throw while the class loads.
     */
    public static final DocumentMasterChecks instance = new DocumentMasterChecks();

    public static final LogCategory category = instance.createCategory();
    /**
     * Shared by every helper below; it is the only path by which a failed check leaves this class.
     */
    private static final AssertionReporter reporter = instance.createReporter();

    @Deprecated
    public static boolean checkMajorMessage(boolean condition, String message) {
        return condition ? true : reporter.report("dev-a", Severity.MAJOR, condition, message);
    }

    @Deprecated
    public static boolean checkMajor(boolean condition) {
        return condition ? true : reporter.report("dev-a", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkMinor(boolean condition) {
        return condition ? true : reporter.report("dev-a", Severity.MINOR, condition, "");
    }

    @Deprecated
    public static boolean checkCriticalMessage(boolean condition, String message) {
        return condition ? true : reporter.report("dev-a", Severity.CRITICAL, condition, message);
    }

    @Deprecated
    public static boolean checkCritical(boolean condition) {
        return condition ? true : reporter.report("dev-a", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajorMessage2(boolean condition, String message) {
        return condition ? true : reporter.report("dev-b", Severity.MAJOR, condition, message);
    }

    @Deprecated
    public static boolean checkMajor2(boolean condition) {
        return condition ? true : reporter.report("dev-b", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkCriticalMessage2(boolean condition, String message) {
        return condition ? true : reporter.report("dev-b", Severity.CRITICAL, condition, message);
    }

    @Deprecated
    public static boolean checkCritical2(boolean condition) {
        return condition ? true : reporter.report("dev-b", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajorMessage3(boolean condition, String message) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, message);
    }

    /**
     * The supplier is handed over only after the condition has failed, so a passing check never
     * builds its message here; the raw Supplier type means nothing checks what it yields.
     */
    @Deprecated
    public static boolean checkMajorLazy(boolean condition, Supplier messageSupplier) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, messageSupplier);
    }

    @Deprecated
    public static boolean checkMajor3(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, "");
    }

    /**
     * Reports unconditionally with MAJOR severity under dev-c; the state text is appended to
     * Illegal state:, so a null state reads as null.
     */
    @Deprecated
    public static boolean failMajor(String state) {
        return reporter.report("dev-c", Severity.MAJOR, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean checkCriticalMessage3(boolean condition, String message) {
        return condition ? true : reporter.report("dev-c", Severity.CRITICAL, condition, message);
    }

    @Deprecated
    public static boolean checkCritical3(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean failCritical(String state) {
        // CRITICAL counterpart of failMajor under the same dev-c tag.
        return reporter.report("dev-c", Severity.CRITICAL, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean checkMajorLazy2(boolean condition, Supplier messageSupplier) {
        return condition ? true : reporter.report("dev-d", Severity.MAJOR, condition, messageSupplier);
    }

    @Deprecated
    public static boolean checkMajor4(boolean condition) {
        return condition ? true : reporter.report("dev-d", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkCritical4(boolean condition) {
        return condition ? true : reporter.report("dev-d", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajor5(boolean condition) {
        return condition ? true : reporter.report("dev-f", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkCritical5(boolean condition) {
        return condition ? true : reporter.report("dev-f", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajor6(boolean condition) {
        return condition ? true : reporter.report("dev-g", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean failMajor2(String state) {
        // Unconditional MAJOR report under dev-g, built the same way as failMajor.
        return reporter.report("dev-g", Severity.MAJOR, false, "Illegal state: " + state);
    }

    @Deprecated
    public static boolean checkCritical6(boolean condition) {
        return condition ? true : reporter.report("dev-g", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajor7(boolean condition) {
        return condition ? true : reporter.report("dev-h", Severity.MAJOR, condition, "");
    }

    @Deprecated
    public static boolean checkCritical7(boolean condition) {
        return condition ? true : reporter.report("dev-h", Severity.CRITICAL, condition, "");
    }

    @Deprecated
    public static boolean checkMajor8(boolean condition) {
        // The tag dev-e appears only here, after the dev-h checks, so the numbered suffixes do not
        // follow tag order.
        return condition ? true : reporter.report("dev-e", Severity.MAJOR, condition, "");
    }

}

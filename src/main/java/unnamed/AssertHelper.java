/*
 * Forwards to AssertionChecks.checkMajor3, so a failure is reported under that module's
 * assertion-checks tag.
 */
package unnamed;

/** The assertion helpers of the clipboard's sample content: those of AssertionChecks. */
public final class AssertHelper {
    private AssertHelper() {
    }

    public static boolean checkMajor3(final boolean condition) {
        return AssertionChecks.checkMajor3(condition);
    }
}

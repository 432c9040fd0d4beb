/*
 * Registers the float-control-surface-editor-document check module with one MAJOR check: a true
 * condition returns true at once, while a false one is reported under dev-c with an empty message.
 */
package unnamed;

public final class ControlSurfaceEditorChecks extends CheckModule {

    private ControlSurfaceEditorChecks() {
        super("float-control-surface-editor-document");
    }

    public static final ControlSurfaceEditorChecks instance = new ControlSurfaceEditorChecks();

    public static final LogCategory category = instance.createCategory();
    private static final AssertionReporter reporter = instance.createReporter();

    @Deprecated
    public static boolean checkMajor(boolean condition) {
        return condition ? true : reporter.report("dev-c", Severity.MAJOR, condition, "");
    }
}

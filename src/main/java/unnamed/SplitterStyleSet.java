/*
 * A synchronized stage machine for the shared DEFAULT style set: init may run from any stage,
 * apply needs INITIALIZED or FINISHED, and finish needs APPLIED.
 */
package unnamed;

/** The styles of splitters; made ready in three steps: initialised, applied, finished. */
final class SplitterStyleSet {
    enum Stage { NEW, INITIALIZED, APPLIED, FINISHED }

    static final SplitterStyleSet DEFAULT = new SplitterStyleSet();

    private Stage stage = Stage.NEW;

    private SplitterStyleSet() {
    }

    synchronized void init() {
        stage = Stage.INITIALIZED;
    }

    synchronized void apply() {
        // FINISHED is allowed too, so styles can be applied again after finishing; these checks
        // only run with assertions enabled.
        assert GuiToolkitCore.check(stage == Stage.INITIALIZED || stage == Stage.FINISHED);
        stage = Stage.APPLIED;
    }

    synchronized void finish() {
        assert GuiToolkitCore.check(stage == Stage.APPLIED);
        stage = Stage.FINISHED;
    }
}

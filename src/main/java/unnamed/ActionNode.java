/*
 * complete asserts through GuiToolkitCore.checkMajor that the action is not yet completed, and
 * then marks it completed.
 */
package unnamed;

/** An action that runs until it is completed, once (AbstractActionBase.finish). */
public abstract class ActionNode {
    private boolean completed;

    protected void complete() {
        assert GuiToolkitCore.checkMajor(!completed);
        completed = true;
    }
}

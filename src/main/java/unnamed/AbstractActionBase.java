/*
 * Base for actions performed with a context and request; subclasses call finish to run the
 * inherited complete step.
 */
package unnamed;

import unnamed.DocumentOwner.Action;

public abstract class AbstractActionBase extends ActionNode implements Action {

    protected AbstractActionBase() { }

    protected final void finish() { this.complete(); }

    public abstract void perform(ActionContext parent, ActionRequest request);
}

package unnamed;

/** Where an action is performed (AbstractActionBase.perform). */
public interface ActionContext {
}

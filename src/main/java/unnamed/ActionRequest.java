package unnamed;

/** What an action is asked to do (AbstractActionBase.perform). */
public interface ActionRequest {
}

package unnamed;

/**
 * A model item that contains others, seen as the level of the generated model classes between the
 * model object and the context element (see master.device.ContextNodeBase).
 */
public interface ModelContainer extends ModelItem
{
}

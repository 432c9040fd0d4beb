package unnamed;

/**
 * The descriptor level of a model object (see AbstractAutomationParam).
 */
public interface ContainerNode
{
}

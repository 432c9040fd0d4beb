package unnamed;

/**
 * The descriptor level of the owner of a model object (see AbstractAutomationParam).
 */
public interface ContainerRef
{
}

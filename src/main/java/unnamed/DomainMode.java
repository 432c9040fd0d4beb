package unnamed;

/**
 * A level of the descriptors of the model objects that can be shown (see ParameterContext).
 */
public interface DomainMode
{
}

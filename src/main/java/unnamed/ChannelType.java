package unnamed;

/**
 * The descriptor of a model object at the model-reference level (see AbstractRangedParameter).
 */
public interface ChannelType
{
}

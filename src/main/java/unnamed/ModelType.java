package unnamed;

/**
 * The descriptor of a model object at the model level (see AbstractRangedParameter).
 */
public interface ModelType
{
}

package unnamed;

/**
 * The descriptor of a model object at the model-object level (see AbstractRangedParameter).
 */
public interface ObjectType
{
}

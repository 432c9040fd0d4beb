package unnamed;

/**
 * The descriptor level of a boolean value object (see ObservableFlagBase) that describes it as a
 * model object.
 */
public interface ObjectSource
{
}

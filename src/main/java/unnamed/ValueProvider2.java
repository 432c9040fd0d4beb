package unnamed;

/**
 * What a reference property of a model object accepts when it is set by its wider setter; only a
 * ValueSource is valid there.
 */
public interface ValueProvider2
{
}

package unnamed;

/**
 * Something that holds a value or an object.
 */
public interface HolderBase
{
}

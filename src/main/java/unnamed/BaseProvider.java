package unnamed;

/**
 * Something that provides nodes to its owner; ContentProvider provides clip slots.
 */
public interface BaseProvider
{
}

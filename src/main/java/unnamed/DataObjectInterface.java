package unnamed;

/**
 * The view of a data object (see AbstractDataObject).
 */
public interface DataObjectInterface
{
}

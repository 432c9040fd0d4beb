package unnamed;

/**
 * The view of a typed object (see AbstractTypedObject).
 */
public interface TypedObjectInterface
{
}

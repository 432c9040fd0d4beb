package unnamed;

/**
 * Where an item operation (see ItemOperation) is carried out.
 */
public interface OperationContext
{
}

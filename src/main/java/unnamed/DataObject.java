package unnamed;

/**
 * A data object: the class the generated AbstractDataObject stands for; copies of a data object are
 * DataObjects.
 */
public abstract class DataObject extends AbstractDataObject
{
}

package unnamed;

/**
 * A typed object: the class the generated AbstractTypedObject stands for; copies of a typed object
 * are TypedObjects.
 */
public abstract class TypedObject extends AbstractTypedObject
{
}

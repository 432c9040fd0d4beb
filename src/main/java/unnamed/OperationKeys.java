/*
 * Holds shared keys and is never instantiated. SCALE's lambdas cast the item to ScalableItem and
 * the value to Double, so any other type throws ClassCastException.
 */
package unnamed;

/**
 * The keys of the parameters of item operations, each of which also reads and writes the value
 * of an item it names.
 */
public final class OperationKeys
{
    /** The scale of a ScalableItem. */
    public static final PropertyDescriptor SCALE = new PropertyDescriptor("scale",
        item -> ((ScalableItem) item).getScale(), (item, value) -> ((ScalableItem) item).setScale((Double) value));

    private OperationKeys()
    {
    }
}

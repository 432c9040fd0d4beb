/*
 * Stores the PropertyBag given at construction in a final field that subclasses read directly.
 */
package unnamed;

/**
 * The base of an adapter over a stored object's PropertyBag (PropertyBagAdapter): it keeps the bag
 * it was given.
 */
public abstract class AbstractPropertyBagAdapter
{
    protected final PropertyBag propertyBag;

    protected AbstractPropertyBagAdapter(final PropertyBag propertyBag)
    {
        this.propertyBag = propertyBag;
    }
}

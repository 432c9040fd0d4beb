/*
 * Adapter base: subclasses implement map and unmap, and the ValueMapper methods forward to them,
 * so both pairs of names give the same result unless a subclass overrides them. The
 * DocumentValueMapping passed in is kept for subclasses to use.
 */
package unnamed;

/**
 * A mapping of double values and its inverse, made in the context of a document: map takes a value
 * onto the normalized scale.
 */
public abstract class ValueMapping implements ValueMapper
{
    protected final DocumentValueMapping context;

    protected ValueMapping(final DocumentValueMapping context)
    {
        this.context = context;
    }

    public abstract double map(double value);

    /** The inverse of map. */
    public abstract double unmap(double value);

    /** Same as map. */
    @Override
    public double toNormalized(final double value)
    {
        return map(value);
    }

    /** Same as unmap. */
    @Override
    public double fromNormalized(final double value)
    {
        return unmap(value);
    }
}

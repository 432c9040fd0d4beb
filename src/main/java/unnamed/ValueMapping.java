package unnamed;

/**
 * A mapping of double values and its inverse, made in the context of a document.
 */
public abstract class ValueMapping
{
    protected final DocumentValueMapping context;

    protected ValueMapping(final DocumentValueMapping context)
    {
        this.context = context;
    }

    public abstract double map(double value);

    /** The inverse of map. */
    public abstract double unmap(double value);
}

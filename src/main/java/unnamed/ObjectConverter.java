/*
 * Base for converters that share a conversion context fixed at construction; subclasses supply
 * convert and its inverse, convertBack.
 */
package unnamed;

/**
 * Converts objects of one form into another and back, within a conversion context.
 */
abstract class ObjectConverter
{
    protected final ConversionContext context;

    protected ObjectConverter(final ConversionContext context)
    {
        this.context = context;
    }

    public abstract Object convert(Object obj);

    /** The inverse of convert. */
    public abstract Object convertBack(Object obj);
}

/*
 * Singleton descriptor named value_source: the private constructor makes INSTANCE the only object,
 * and it passes 0 as its id.
 */
package unnamed;

/**
 * The descriptor of the value sources (the class of the objects a ValueSource reference field
 * holds): abstract, it makes no objects of its own. The files give it no id of its own.
 */
public final class ValueSourceType extends ModelDescriptor
{
    public static final ValueSourceType INSTANCE = new ValueSourceType();

    private ValueSourceType()
    {
        super("value_source", 0);
    }
}

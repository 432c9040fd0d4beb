/*
 * An IndexedParameter whose constructor only passes the number of choices up.
 */
package unnamed;

/** A parameter that takes one of a list of values, such as a mode: a choice of count entries. */
public class EnumParameter extends IndexedParameter
{
    public EnumParameter(final int count)
    {
        super(count);
    }
}

package unnamed;

/** A parameter that takes one of a list of values, such as a mode. */
public class EnumParameter extends ButtonRef
{
    protected EnumParameter(final double defaultValue)
    {
        super(defaultValue);
    }
}

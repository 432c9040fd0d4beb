/*
 * An immutable pair of a parameter source and a boolean flag, both fixed by the constructor and
 * read back through the getters.
 */
package unnamed;

/**
 * The flag event of a parameter (see AbstractParameter6): its source and the flag it carries.
 */
public class FlagEvent
{
    private final ParameterSource source;
    private final boolean value;

    public FlagEvent(final ParameterSource source, final boolean value)
    {
        this.source = source;
        this.value = value;
    }

    public ParameterSource getSource()
    {
        return source;
    }

    public boolean getValue()
    {
        return value;
    }
}

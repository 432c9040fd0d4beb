/*
 * Immutable pair of a parameter source and a boolean flag, both fixed at construction and read
 * back through the getters.
 */
package unnamed;

/**
 * The message event of a parameter (see AbstractParameter6): its source and the flag it carries.
 */
public class MessageEvent
{
    private final ParameterSource source;
    private final boolean value;

    public MessageEvent(final ParameterSource source, final boolean value)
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

/*
 * An event that carries only the parameter source that triggered it.
 */
package unnamed;

/**
 * The trigger event of a parameter (see AbstractParameter6): only its source.
 */
public class TriggerEvent
{
    /**
     * Set once by the constructor; nothing here changes it.
     */
    private final ParameterSource source;

    public TriggerEvent(final ParameterSource source)
    {
        this.source = source;
    }

    public ParameterSource getSource()
    {
        return source;
    }
}

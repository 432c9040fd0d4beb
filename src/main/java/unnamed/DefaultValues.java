/*
 * A singleton descriptor named "default_values" with id 0; its private constructor leaves INSTANCE
 * the only instance.
 */
package unnamed;

/**
 * The descriptor of the core models (see ModelAdapter). The files give it no id of its own.
 */
public final class DefaultValues extends Descriptor
{
    public static final DefaultValues INSTANCE = new DefaultValues();

    private DefaultValues()
    {
        super("default_values", 0);
    }
}

/*
 * Keeps one shared descriptor named parameter with id 0, holding seven plain property keys and
 * source, the only key held strongly. Each key is built once per descriptor and returned by the
 * getter named after it, so all parameters that reach it through INSTANCE share the same key
 * objects.
 */
package unnamed;

/**
 * The descriptor of the parameters built on ParameterBase3: the keys of their properties.
 */
public class ParameterDescriptor5 extends ModelDescriptor implements Settings, Category
{
    /**
     * The instance callers use; the protected constructor leaves other instances to subclasses.
     */
    public static final ParameterDescriptor5 INSTANCE = new ParameterDescriptor5();

    private final PropertyDescriptor active = new PropertyDescriptor("active");
    private final PropertyDescriptor offset = new PropertyDescriptor("offset");
    private final PropertyDescriptor gain = new PropertyDescriptor("gain");
    private final PropertyDescriptor mix = new PropertyDescriptor("mix");
    private final PropertyDescriptor playing = new PropertyDescriptor("playing");
    private final PropertyDescriptor soloed = new PropertyDescriptor("soloed");
    private final PropertyDescriptor bypassed = new PropertyDescriptor("bypassed");
    /**
     * Built with the four-argument form, STRONG strength and two null arguments.
     */
    private final PropertyDescriptor source = new PropertyDescriptor("source", ReferenceStrength.STRONG, null, null);

    protected ParameterDescriptor5()
    {
        super("parameter", 0);
    }

    public PropertyDescriptor getActiveField()
    {
        return active;
    }

    public PropertyDescriptor getOffsetField()
    {
        return offset;
    }

    public PropertyDescriptor getGainField()
    {
        return gain;
    }

    public PropertyDescriptor getMixField()
    {
        return mix;
    }

    public PropertyDescriptor getPlayingField()
    {
        return playing;
    }

    public PropertyDescriptor getSoloedField()
    {
        return soloed;
    }

    public PropertyDescriptor getBypassedField()
    {
        return bypassed;
    }

    public PropertyDescriptor getSourceField()
    {
        return source;
    }
}

/*
 * Defines one shared descriptor named parameter_view with id 0, holding four plain property keys
 * (enabled, mode, label, resolution) and two reference keys held strongly (target, source). Each
 * key is created once per descriptor and returned by its getter, so every caller gets the same key
 * object.
 */
package unnamed;

/**
 * The descriptor of the parameters built on AbstractParameter11: the keys of their properties.
 */
public class ParameterContext extends ModelDescriptor implements DomainMode
{
    /**
     * The instance callers use; the constructor is protected, so other instances can come only
     * from subclasses.
     */
    public static final ParameterContext INSTANCE = new ParameterContext();

    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled");
    private final PropertyDescriptor mode = new PropertyDescriptor("mode");
    private final ReferenceSpec target = new ReferenceSpec("target", ReferenceStrength.STRONG);
    private final PropertyDescriptor label = new PropertyDescriptor("label");
    private final PropertyDescriptor resolution = new PropertyDescriptor("resolution");
    private final ReferenceSpec source = new ReferenceSpec("source", ReferenceStrength.STRONG);

    protected ParameterContext()
    {
        super("parameter_view", 0);
    }

    public PropertyDescriptor getEnabledSpec()
    {
        return enabled;
    }

    public PropertyDescriptor getModeSpec()
    {
        return mode;
    }

    public ReferenceSpec getTargetReferences()
    {
        return target;
    }

    public PropertyDescriptor getLabelSpec()
    {
        return label;
    }

    public PropertyDescriptor getResolutionSpec()
    {
        return resolution;
    }

    public ReferenceSpec getSourceReferences()
    {
        return source;
    }
}

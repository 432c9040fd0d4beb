/*
 * Keeps one shared descriptor named parameter_settings with id 0 and nine property keys (enabled,
 * ceiling, floor, depth, rate, ratio, order, threshold, offset), each built once and returned by
 * its own getter. Callers fetch the keys here through INSTANCE, so every parameter of this kind
 * shares the same key objects.
 */
package unnamed;

/**
 * The descriptor of the parameters of one boolean and eight int settings (see AbstractParameter5):
 * the keys of their settings.
 */
public class ParameterDescriptor2 extends DescriptorBase
{
    /**
     * The shared instance; the constructor is protected, so other instances come only from
     * subclasses, and each of those builds its own distinct key objects.
     */
    public static final ParameterDescriptor2 INSTANCE = new ParameterDescriptor2();

    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled");
    private final PropertyDescriptor ceiling = new PropertyDescriptor("ceiling");
    private final PropertyDescriptor floor = new PropertyDescriptor("floor");
    private final PropertyDescriptor depth = new PropertyDescriptor("depth");
    private final PropertyDescriptor rate = new PropertyDescriptor("rate");
    private final PropertyDescriptor ratio = new PropertyDescriptor("ratio");
    private final PropertyDescriptor order = new PropertyDescriptor("order");
    private final PropertyDescriptor threshold = new PropertyDescriptor("threshold");
    private final PropertyDescriptor offset = new PropertyDescriptor("offset");

    protected ParameterDescriptor2()
    {
        super("parameter_settings", 0);
    }

    public PropertyDescriptor enabledDescriptor()
    {
        return enabled;
    }

    public PropertyDescriptor ceilingDescriptor()
    {
        return ceiling;
    }

    public PropertyDescriptor floorDescriptor()
    {
        return floor;
    }

    public PropertyDescriptor depthDescriptor()
    {
        return depth;
    }

    public PropertyDescriptor rateDescriptor()
    {
        return rate;
    }

    public PropertyDescriptor ratioDescriptor()
    {
        return ratio;
    }

    public PropertyDescriptor orderDescriptor()
    {
        return order;
    }

    public PropertyDescriptor thresholdDescriptor()
    {
        return threshold;
    }

    public PropertyDescriptor offsetDescriptor()
    {
        return offset;
    }
}

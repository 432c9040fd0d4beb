/*
 * Gives each property of AbstractParameter8 a named key with a reader and a writer, all made once
 * in the shared INSTANCE. Generic code fetches a key through its accessor and uses it to read or
 * write that property on any AbstractParameter8. Values pass as plain objects and are cast in the
 * writer. The caller must therefore supply a String for name, a Double for the numeric keys, and a
 * SourceRef, Boolean, Interpolation or Rounding for the others.
 */
package unnamed;

/**
 * The descriptor of the parameters built on AbstractParameter8: the keys of their properties, which
 * can read and write them for undo.
 */
public class ParameterSpec2 extends BaseDescriptor implements ValueSpec, ParamSpaceInfo, ModulationSpec
{
    public static final ParameterSpec2 INSTANCE = new ParameterSpec2();

    /**
     * Passing an object that is not an AbstractParameter8 to a reader or writer throws
     * ClassCastException.
     */
    private final PropertyDescriptor name = new PropertyDescriptor("name", 
        o -> ((AbstractParameter8) o).getName(), (o, v) -> ((AbstractParameter8) o).setName((String) v));
    private final PropertyDescriptor value = new PropertyDescriptor("value", 
        o -> ((AbstractParameter8) o).getValue(), (o, v) -> ((AbstractParameter8) o).setValue((Double) v));
    private final PropertyDescriptor minimum = new PropertyDescriptor("minimum", 
        o -> ((AbstractParameter8) o).getMinimum(), (o, v) -> ((AbstractParameter8) o).setMinimum((Double) v));
    /**
     * The two source keys are built with ReferenceStrength.SHARED; every other key uses the form
     * without a strength.
     */
    private final PropertyDescriptor primarySource = new PropertyDescriptor("primary_source", ReferenceStrength.SHARED, 
        o -> ((AbstractParameter8) o).getPrimarySource(), (o, v) -> ((AbstractParameter8) o).setPrimarySource((SourceRef) v));
    private final PropertyDescriptor secondarySource = new PropertyDescriptor("secondary_source", ReferenceStrength.SHARED, 
        o -> ((AbstractParameter8) o).getSecondarySource(), (o, v) -> ((AbstractParameter8) o).setSecondarySource((SourceRef) v));
    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled", 
        o -> ((AbstractParameter8) o).isEnabled(), (o, v) -> ((AbstractParameter8) o).setEnabled((Boolean) v));
    /**
     * The interpolation and rounding keys carry those enum-like types, not numbers, so a Double
     * passed to them fails the cast.
     */
    private final PropertyDescriptor interpolation = new PropertyDescriptor("interpolation", 
        o -> ((AbstractParameter8) o).getInterpolation(), (o, v) -> ((AbstractParameter8) o).setInterpolation((Interpolation) v));
    private final PropertyDescriptor maximum = new PropertyDescriptor("maximum", 
        o -> ((AbstractParameter8) o).getMaximum(), (o, v) -> ((AbstractParameter8) o).setMaximum((Double) v));
    private final PropertyDescriptor gain = new PropertyDescriptor("gain", 
        o -> ((AbstractParameter8) o).getGain(), (o, v) -> ((AbstractParameter8) o).setGain((Double) v));
    private final PropertyDescriptor scale = new PropertyDescriptor("scale", 
        o -> ((AbstractParameter8) o).getScale(), (o, v) -> ((AbstractParameter8) o).setScale((Double) v));
    private final PropertyDescriptor rounding = new PropertyDescriptor("rounding", 
        o -> ((AbstractParameter8) o).getRounding(), (o, v) -> ((AbstractParameter8) o).setRounding((Rounding) v));

    /**
     * Protected; it passes the kind name parameter and id 0 to BaseDescriptor, and INSTANCE is the
     * object made through it.
     */
    protected ParameterSpec2()
    {
        super("parameter", 0);
    }

    /**
     * Every accessor returns the same key on each call, so keys can be compared with ==.
     */
    public PropertyDescriptor nameSpec()
    {
        return name;
    }

    public PropertyDescriptor valueSpec()
    {
        return value;
    }

    public PropertyDescriptor minimumSpec()
    {
        return minimum;
    }

    public PropertyDescriptor primarySourceSpec()
    {
        return primarySource;
    }

    public PropertyDescriptor secondarySourceSpec()
    {
        return secondarySource;
    }

    public PropertyDescriptor enabledSpec()
    {
        return enabled;
    }

    public PropertyDescriptor interpolationSpec()
    {
        return interpolation;
    }

    public PropertyDescriptor maximumSpec()
    {
        return maximum;
    }

    public PropertyDescriptor gainSpec()
    {
        return gain;
    }

    public PropertyDescriptor scaleSpec()
    {
        return scale;
    }

    public PropertyDescriptor roundingSpec()
    {
        return rounding;
    }
}

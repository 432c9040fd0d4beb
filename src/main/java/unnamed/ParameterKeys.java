/*
 * Describes one kind of model object through a fixed set of property keys. Each key is bound to a
 * getter and a setter of AbstractParameter10, so generic code can read a property from any such
 * object and write a value back, as undo needs. The single shared instance is made once when the
 * class loads. Its keys are built by field initializers, which run after the base descriptor
 * receives its name and id and before the constructor body. Callers reach each key through its
 * accessor, which only returns the field.
 */
package unnamed;

/**
 * The descriptor of the parameters built on AbstractParameter10: the keys of their properties, which
 * can read and write them for undo.
 */
public class ParameterKeys extends BaseDescriptor implements ParameterSchema, ParamSpaceInfo, ModulationSpec
{
    /**
     * Built while the class is initialized; every caller shares this one descriptor and therefore
     * the same key objects.
     */
    public static final ParameterKeys instance = new ParameterKeys();

    /**
     * Each key pairs a name with a reader and a writer that cast the target to
     * AbstractParameter10, so passing any other object throws ClassCastException. This writer also
     * casts the value, here to String.
     */
    private final PropertyDescriptor label = new PropertyDescriptor("label",
        o -> ((AbstractParameter10) o).getLabel(), (o, v) -> ((AbstractParameter10) o).setLabel((String) v));
    /**
     * The numeric keys cast the value to Double, so a value of another boxed type, such as Integer
     * 1 instead of 1.0, fails the cast instead of being converted.
     */
    private final PropertyDescriptor value = new PropertyDescriptor("value",
        o -> ((AbstractParameter10) o).getValue(), (o, v) -> ((AbstractParameter10) o).setValue((Double) v));
    private final PropertyDescriptor offset = new PropertyDescriptor("offset",
        o -> ((AbstractParameter10) o).getOffset(), (o, v) -> ((AbstractParameter10) o).setOffset((Double) v));
    private final PropertyDescriptor scale = new PropertyDescriptor("scale",
        o -> ((AbstractParameter10) o).getScale(), (o, v) -> ((AbstractParameter10) o).setScale((Double) v));
    private final PropertyDescriptor skew = new PropertyDescriptor("skew",
        o -> ((AbstractParameter10) o).getSkew(), (o, v) -> ((AbstractParameter10) o).setSkew((Double) v));
    private final PropertyDescriptor fine = new PropertyDescriptor("fine",
        o -> ((AbstractParameter10) o).getFine(), (o, v) -> ((AbstractParameter10) o).setFine((Double) v));
    /**
     * The name given to this key is range_min, in the stored spelling rather than the field's;
     * low_limit and high_limit below follow the same pattern.
     */
    private final PropertyDescriptor rangeMin = new PropertyDescriptor("range_min",
        o -> ((AbstractParameter10) o).getRangeMin(), (o, v) -> ((AbstractParameter10) o).setRangeMin((Double) v));
    private final PropertyDescriptor rangeMax = new PropertyDescriptor("range_max",
        o -> ((AbstractParameter10) o).getRangeMax(), (o, v) -> ((AbstractParameter10) o).setRangeMax((Double) v));
    private final PropertyDescriptor sensitivity = new PropertyDescriptor("sensitivity",
        o -> ((AbstractParameter10) o).getSensitivity(), (o, v) -> ((AbstractParameter10) o).setSensitivity((Double) v));
    private final PropertyDescriptor smoothing = new PropertyDescriptor("smoothing",
        o -> ((AbstractParameter10) o).getSmoothing(), (o, v) -> ((AbstractParameter10) o).setSmoothing((Double) v));
    private final PropertyDescriptor step = new PropertyDescriptor("step",
        o -> ((AbstractParameter10) o).getStep(), (o, v) -> ((AbstractParameter10) o).setStep((Double) v));
    private final PropertyDescriptor detune = new PropertyDescriptor("detune",
        o -> ((AbstractParameter10) o).getDetune(), (o, v) -> ((AbstractParameter10) o).setDetune((Double) v));
    private final PropertyDescriptor pan = new PropertyDescriptor("pan",
        o -> ((AbstractParameter10) o).getPan(), (o, v) -> ((AbstractParameter10) o).setPan((Double) v));
    private final PropertyDescriptor width = new PropertyDescriptor("width",
        o -> ((AbstractParameter10) o).getWidth(), (o, v) -> ((AbstractParameter10) o).setWidth((Double) v));
    private final PropertyDescriptor gain = new PropertyDescriptor("gain",
        o -> ((AbstractParameter10) o).getGain(), (o, v) -> ((AbstractParameter10) o).setGain((Double) v));
    private final PropertyDescriptor ratio = new PropertyDescriptor("ratio",
        o -> ((AbstractParameter10) o).getRatio(), (o, v) -> ((AbstractParameter10) o).setRatio((Double) v));
    private final PropertyDescriptor lowLimit = new PropertyDescriptor("low_limit",
        o -> ((AbstractParameter10) o).getLowLimit(), (o, v) -> ((AbstractParameter10) o).setLowLimit((Double) v));
    private final PropertyDescriptor highLimit = new PropertyDescriptor("high_limit",
        o -> ((AbstractParameter10) o).getHighLimit(), (o, v) -> ((AbstractParameter10) o).setHighLimit((Double) v));
    private final PropertyDescriptor exponent = new PropertyDescriptor("exponent",
        o -> ((AbstractParameter10) o).getExponent(), (o, v) -> ((AbstractParameter10) o).setExponent((Double) v));
    /**
     * Unlike the rest, color and enabled carry a Color2 and a Boolean, so the values they read and
     * expect are not Doubles.
     */
    private final PropertyDescriptor color = new PropertyDescriptor("color",
        o -> ((AbstractParameter10) o).getColor(), (o, v) -> ((AbstractParameter10) o).setColor((Color2) v));
    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled",
        o -> ((AbstractParameter10) o).isEnabled(), (o, v) -> ((AbstractParameter10) o).setEnabled((Boolean) v));

    /**
     * Protected, so only this class and its subclasses make instances; it passes the kind name and
     * id 0 to BaseDescriptor.
     */
    protected ParameterKeys()
    {
        super("modulatable_parameter", 0);
    }

    /**
     * Each accessor returns the same key object on every call, so keys from this descriptor can be
     * compared with ==.
     */
    public PropertyDescriptor labelKey()
    {
        return label;
    }

    public PropertyDescriptor valueKey()
    {
        return value;
    }

    public PropertyDescriptor offsetKey()
    {
        return offset;
    }

    public PropertyDescriptor scaleKey()
    {
        return scale;
    }

    public PropertyDescriptor skewKey()
    {
        return skew;
    }

    public PropertyDescriptor fineKey()
    {
        return fine;
    }

    public PropertyDescriptor rangeMinKey()
    {
        return rangeMin;
    }

    public PropertyDescriptor rangeMaxKey()
    {
        return rangeMax;
    }

    public PropertyDescriptor sensitivityKey()
    {
        return sensitivity;
    }

    public PropertyDescriptor smoothingKey()
    {
        return smoothing;
    }

    public PropertyDescriptor stepKey()
    {
        return step;
    }

    public PropertyDescriptor detuneKey()
    {
        return detune;
    }

    public PropertyDescriptor panKey()
    {
        return pan;
    }

    public PropertyDescriptor widthKey()
    {
        return width;
    }

    public PropertyDescriptor gainKey()
    {
        return gain;
    }

    public PropertyDescriptor ratioKey()
    {
        return ratio;
    }

    public PropertyDescriptor lowLimitKey()
    {
        return lowLimit;
    }

    public PropertyDescriptor highLimitKey()
    {
        return highLimit;
    }

    public PropertyDescriptor exponentKey()
    {
        return exponent;
    }

    public PropertyDescriptor colorKey()
    {
        return color;
    }

    public PropertyDescriptor enabledKey()
    {
        return enabled;
    }
}

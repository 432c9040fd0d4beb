/*
 * Holds one PropertyDescriptor for each of five properties of AbstractParameter12, namely style,
 * scale, unit, bipolar and amount, and hands each out through its ...Event accessor. Each
 * descriptor pairs a getter with a setter, and both cast the object they are given to
 * AbstractParameter12. A caller reads a property, or writes an earlier value back, by applying the
 * descriptor to a parameter object.
 */
package unnamed;

/**
 * The descriptor of the parameters of five properties (see AbstractParameter12): the keys of
 * their properties, which can read and write them for undo.
 */
public class ParameterType extends Descriptor implements ControlGroup, DeviceRef, OwnerRef, ModulationSpec
{
    /**
     * The one shared instance; the constructor is protected, so only the package and subclasses
     * can make others.
     */
    public static final ParameterType DEFAULT = new ParameterType();

    /**
     * An object that is not an AbstractParameter12, or a value of the wrong type, fails with
     * ClassCastException inside the lambda.
     */
    private final PropertyDescriptor style = new PropertyDescriptor("style",
        o -> ((AbstractParameter12) o).getStyle(), (o, v) -> ((AbstractParameter12) o).setStyle((ParameterStyle) v));
    private final PropertyDescriptor scale = new PropertyDescriptor("scale",
        o -> ((AbstractParameter12) o).getScale(), (o, v) -> ((AbstractParameter12) o).setScale((Double) v));
    private final PropertyDescriptor unit = new PropertyDescriptor("unit",
        o -> ((AbstractParameter12) o).getUnitValue(), (o, v) -> ((AbstractParameter12) o).setUnitValue((Double) v));
    private final PropertyDescriptor bipolar = new PropertyDescriptor("bipolar",
        o -> ((AbstractParameter12) o).getBipolarValue(),
        (o, v) -> ((AbstractParameter12) o).setBipolarValue((Double) v));
    private final PropertyDescriptor amount = new PropertyDescriptor("amount",
        o -> ((AbstractParameter12) o).getAmount(), (o, v) -> ((AbstractParameter12) o).setAmount((Double) v));

    protected ParameterType()
    {
        super("parameter", 0);
    }

    /**
     * Each accessor returns the same descriptor object on every call, because the fields are
     * final.
     */
    public PropertyDescriptor styleEvent()
    {
        return style;
    }

    public PropertyDescriptor scaleEvent()
    {
        return scale;
    }

    public PropertyDescriptor unitEvent()
    {
        return unit;
    }

    public PropertyDescriptor bipolarEvent()
    {
        return bipolar;
    }

    public PropertyDescriptor amountEvent()
    {
        return amount;
    }
}

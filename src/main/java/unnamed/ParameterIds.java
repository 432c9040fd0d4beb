/*
 * Holds one PropertyDescriptor per property of AbstractParameter4, each pairing a string key with
 * a getter lambda and a setter lambda, so code that knows only the key can read a parameter's
 * value and write one back, as undo needs. The descriptors are built once per ParameterIds object,
 * and the shared INSTANCE hands them out through the ...Id accessors, so two calls to the same
 * accessor on INSTANCE return the same object.
 */
package unnamed;

/**
 * The descriptor of the parameters of eighteen properties (see AbstractParameter4): the keys of
 * their properties, which can read and write them for undo.
 */
public class ParameterIds extends Descriptor implements ControlGroup, DeviceRef, ParameterTarget2, ModulationSpec
{
    /**
     * The shared instance; its descriptors are created when the class initialises, and a subclass
     * object built through the protected constructor gets its own, distinct descriptor objects.
     */
    public static final ParameterIds INSTANCE = new ParameterIds();

    /**
     * The getter casts the target to AbstractParameter4, and the setter also casts the value to
     * the boxed type the property holds. Passing any other object, say an Integer for value or a
     * target that is not a parameter, fails with ClassCastException when the lambda runs, not when
     * the descriptor is built.
     */
    private final PropertyDescriptor value = new PropertyDescriptor("value",
        o -> ((AbstractParameter4) o).getValue(), (o, v) -> ((AbstractParameter4) o).setValue((Double) v));
    private final PropertyDescriptor scale = new PropertyDescriptor("scale",
        o -> ((AbstractParameter4) o).getScale(), (o, v) -> ((AbstractParameter4) o).setScale((Double) v));
    private final PropertyDescriptor curve = new PropertyDescriptor("curve",
        o -> ((AbstractParameter4) o).getCurve(), (o, v) -> ((AbstractParameter4) o).setCurve((CurveType) v));
    private final PropertyDescriptor unit = new PropertyDescriptor("unit",
        o -> ((AbstractParameter4) o).getUnit(), (o, v) -> ((AbstractParameter4) o).setUnit((UnitType) v));
    private final PropertyDescriptor offset = new PropertyDescriptor("offset",
        o -> ((AbstractParameter4) o).getOffset(), (o, v) -> ((AbstractParameter4) o).setOffset((Double) v));
    private final PropertyDescriptor range = new PropertyDescriptor("range",
        o -> ((AbstractParameter4) o).getRange(), (o, v) -> ((AbstractParameter4) o).setRange((Double) v));
    /**
     * Keys of two-word properties are snake_case (display_curve, display_unit), while field and
     * accessor names are camel case, so a lookup by key has to use the string, not the field name.
     */
    private final PropertyDescriptor displayCurve = new PropertyDescriptor("display_curve",
        o -> ((AbstractParameter4) o).getDisplayCurve(), (o, v) -> ((AbstractParameter4) o).setDisplayCurve((CurveType) v));
    private final PropertyDescriptor displayUnit = new PropertyDescriptor("display_unit",
        o -> ((AbstractParameter4) o).getDisplayUnit(), (o, v) -> ((AbstractParameter4) o).setDisplayUnit((UnitType) v));
    /**
     * From here on the properties are flags: the getters call is..., and the setters cast the
     * value to Boolean.
     */
    private final PropertyDescriptor muted = new PropertyDescriptor("muted",
        o -> ((AbstractParameter4) o).isMuted(), (o, v) -> ((AbstractParameter4) o).setMuted((Boolean) v));
    private final PropertyDescriptor visible = new PropertyDescriptor("visible",
        o -> ((AbstractParameter4) o).isVisible(), (o, v) -> ((AbstractParameter4) o).setVisible((Boolean) v));
    private final PropertyDescriptor active = new PropertyDescriptor("active",
        o -> ((AbstractParameter4) o).isActive(), (o, v) -> ((AbstractParameter4) o).setActive((Boolean) v));
    private final PropertyDescriptor editable = new PropertyDescriptor("editable",
        o -> ((AbstractParameter4) o).isEditable(), (o, v) -> ((AbstractParameter4) o).setEditable((Boolean) v));
    private final PropertyDescriptor selectable = new PropertyDescriptor("selectable",
        o -> ((AbstractParameter4) o).isSelectable(), (o, v) -> ((AbstractParameter4) o).setSelectable((Boolean) v));
    private final PropertyDescriptor locked = new PropertyDescriptor("locked",
        o -> ((AbstractParameter4) o).isLocked(), (o, v) -> ((AbstractParameter4) o).setLocked((Boolean) v));
    private final PropertyDescriptor armed = new PropertyDescriptor("armed",
        o -> ((AbstractParameter4) o).isArmed(), (o, v) -> ((AbstractParameter4) o).setArmed((Boolean) v));
    private final PropertyDescriptor soloed = new PropertyDescriptor("soloed",
        o -> ((AbstractParameter4) o).isSoloed(), (o, v) -> ((AbstractParameter4) o).setSoloed((Boolean) v));
    private final PropertyDescriptor bypassed = new PropertyDescriptor("bypassed",
        o -> ((AbstractParameter4) o).isBypassed(), (o, v) -> ((AbstractParameter4) o).setBypassed((Boolean) v));
    private final PropertyDescriptor recording = new PropertyDescriptor("recording",
        o -> ((AbstractParameter4) o).isRecording(), (o, v) -> ((AbstractParameter4) o).setRecording((Boolean) v));

    /**
     * Passes the descriptor name "parameter" and id 0 to Descriptor; the instance fields above are
     * initialised only after this super call returns.
     */
    protected ParameterIds()
    {
        super("parameter", 0);
    }

    /**
     * Each accessor returns the stored field, never a new descriptor, so repeated calls on one
     * object yield the same descriptor.
     */
    public PropertyDescriptor valueId()
    {
        return value;
    }

    public PropertyDescriptor scaleId()
    {
        return scale;
    }

    public PropertyDescriptor curveId()
    {
        return curve;
    }

    public PropertyDescriptor unitId()
    {
        return unit;
    }

    public PropertyDescriptor offsetId()
    {
        return offset;
    }

    public PropertyDescriptor rangeId()
    {
        return range;
    }

    public PropertyDescriptor displayCurveId()
    {
        return displayCurve;
    }

    public PropertyDescriptor displayUnitId()
    {
        return displayUnit;
    }

    public PropertyDescriptor mutedId()
    {
        return muted;
    }

    public PropertyDescriptor visibleId()
    {
        return visible;
    }

    public PropertyDescriptor activeId()
    {
        return active;
    }

    public PropertyDescriptor editableId()
    {
        return editable;
    }

    public PropertyDescriptor selectableId()
    {
        return selectable;
    }

    public PropertyDescriptor lockedId()
    {
        return locked;
    }

    public PropertyDescriptor armedId()
    {
        return armed;
    }

    public PropertyDescriptor soloedId()
    {
        return soloed;
    }

    public PropertyDescriptor bypassedId()
    {
        return bypassed;
    }

    public PropertyDescriptor recordingId()
    {
        return recording;
    }
}

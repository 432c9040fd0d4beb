/*
 * Describes parameterized devices with one key per property. Most keys pair a getter and a setter
 * lambda that cast the object to ParameterizedDevice and the value to the property's type, so one
 * key can read an old value and write it back on undo. target is marked SHARED. modulators and
 * modulation_bank are marked STRONG and have no accessors, so they name links to child objects
 * rather than values a key reads. The accessor methods end in Field and return the same key on
 * every call.
 */
package unnamed;

/**
 * The descriptor of the devices built on ParameterizedDevice: the keys of their properties, which
 * can read and write them for undo. The modulators and the modulation bank are owned by the device;
 * the target chain is only referred to.
 */
public class ParamIds extends Descriptor implements ParamMeta, CurveSpec
{
    /**
     * Built when the class is initialized. The protected constructor leaves subclassing open.
     */
    public static final ParamIds INSTANCE = new ParamIds();

    /**
     * Reading or writing through a key with an object that is not a ParameterizedDevice throws
     * ClassCastException at the cast.
     */
    private final PropertyDescriptor active = new PropertyDescriptor("active",
        o -> ((ParameterizedDevice) o).getActive(), (o, v) -> ((ParameterizedDevice) o).setActive((Boolean) v));
    private final PropertyDescriptor bypassed = new PropertyDescriptor("bypassed",
        o -> ((ParameterizedDevice) o).getBypassed(), (o, v) -> ((ParameterizedDevice) o).setBypassed((Boolean) v));
    private final PropertyDescriptor visible = new PropertyDescriptor("visible",
        o -> ((ParameterizedDevice) o).getVisible(), (o, v) -> ((ParameterizedDevice) o).setVisible((Boolean) v));
    /**
     * The only SHARED key. Its setter takes a ChainNode, and any other type fails the cast.
     */
    private final PropertyDescriptor target = new PropertyDescriptor("target", ReferenceStrength.SHARED,
        o -> ((ParameterizedDevice) o).getTarget(), (o, v) -> ((ParameterizedDevice) o).setTarget((ChainNode) v));
    /**
     * The only String key; a value that is not a String throws ClassCastException in the setter.
     */
    private final PropertyDescriptor name = new PropertyDescriptor("name",
        o -> ((ParameterizedDevice) o).getName(), (o, v) -> ((ParameterizedDevice) o).setName((String) v));
    private final PropertyDescriptor selected = new PropertyDescriptor("selected",
        o -> ((ParameterizedDevice) o).getSelected(), (o, v) -> ((ParameterizedDevice) o).setSelected((Boolean) v));
    private final PropertyDescriptor channels = new PropertyDescriptor("channels",
        o -> ((ParameterizedDevice) o).getChannels(), (o, v) -> ((ParameterizedDevice) o).setChannels((Integer) v));
    /**
     * Casts to DisplayMode, while ParamIdSet's mode key takes an Integer, so the two mode keys
     * cannot be swapped for each other.
     */
    private final PropertyDescriptor mode = new PropertyDescriptor("mode",
        o -> ((ParameterizedDevice) o).getMode(), (o, v) -> ((ParameterizedDevice) o).setMode((DisplayMode) v));
    /**
     * An Integer here, while ParamIdSet's offset key is a Double.
     */
    private final PropertyDescriptor offset = new PropertyDescriptor("offset",
        o -> ((ParameterizedDevice) o).getOffset(), (o, v) -> ((ParameterizedDevice) o).setOffset((Integer) v));
    /**
     * The accessors passed are null, so nothing can be read or written through this key; it only
     * records the STRONG link, and modulationBank is built the same way.
     */
    private final PropertyDescriptor modulators = new PropertyDescriptor("modulators", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor modulationBank = new PropertyDescriptor("modulation_bank", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor locked = new PropertyDescriptor("locked",
        o -> ((ParameterizedDevice) o).getLocked(), (o, v) -> ((ParameterizedDevice) o).setLocked((Boolean) v));
    private final PropertyDescriptor recording = new PropertyDescriptor("recording",
        o -> ((ParameterizedDevice) o).getRecording(), (o, v) -> ((ParameterizedDevice) o).setRecording((Boolean) v));
    private final PropertyDescriptor priority = new PropertyDescriptor("priority",
        o -> ((ParameterizedDevice) o).getPriority(), (o, v) -> ((ParameterizedDevice) o).setPriority((Integer) v));
    private final PropertyDescriptor step = new PropertyDescriptor("step",
        o -> ((ParameterizedDevice) o).getStep(), (o, v) -> ((ParameterizedDevice) o).setStep((Integer) v));
    private final PropertyDescriptor muted = new PropertyDescriptor("muted",
        o -> ((ParameterizedDevice) o).getMuted(), (o, v) -> ((ParameterizedDevice) o).setMuted((Boolean) v));
    private final PropertyDescriptor latency = new PropertyDescriptor("latency",
        o -> ((ParameterizedDevice) o).getLatency(), (o, v) -> ((ParameterizedDevice) o).setLatency((Integer) v));
    private final PropertyDescriptor size = new PropertyDescriptor("size",
        o -> ((ParameterizedDevice) o).getSize(), (o, v) -> ((ParameterizedDevice) o).setSize((Integer) v));
    private final PropertyDescriptor frozen = new PropertyDescriptor("frozen",
        o -> ((ParameterizedDevice) o).getFrozen(), (o, v) -> ((ParameterizedDevice) o).setFrozen((Boolean) v));
    private final PropertyDescriptor slot = new PropertyDescriptor("slot",
        o -> ((ParameterizedDevice) o).getSlot(), (o, v) -> ((ParameterizedDevice) o).setSlot((Integer) v));

    protected ParamIds()
    {
        // Every ParamIds passes the name "parameterized_device" and id 0 to Descriptor.
        super("parameterized_device", 0);
    }

    /**
     * Accessors return the field itself. modulatorsField and modulationBankField return keys whose
     * accessors are null.
     */
    public PropertyDescriptor activeField()
    {
        return active;
    }

    public PropertyDescriptor bypassedField()
    {
        return bypassed;
    }

    public PropertyDescriptor visibleField()
    {
        return visible;
    }

    public PropertyDescriptor targetField()
    {
        return target;
    }

    public PropertyDescriptor nameField()
    {
        return name;
    }

    public PropertyDescriptor selectedField()
    {
        return selected;
    }

    public PropertyDescriptor channelsField()
    {
        return channels;
    }

    public PropertyDescriptor modeField()
    {
        return mode;
    }

    public PropertyDescriptor offsetField()
    {
        return offset;
    }

    public PropertyDescriptor modulatorsField()
    {
        return modulators;
    }

    public PropertyDescriptor modulationBankField()
    {
        return modulationBank;
    }

    public PropertyDescriptor lockedField()
    {
        return locked;
    }

    public PropertyDescriptor recordingField()
    {
        return recording;
    }

    public PropertyDescriptor priorityField()
    {
        return priority;
    }

    public PropertyDescriptor stepField()
    {
        return step;
    }

    public PropertyDescriptor mutedField()
    {
        return muted;
    }

    public PropertyDescriptor latencyField()
    {
        return latency;
    }

    public PropertyDescriptor sizeField()
    {
        return size;
    }

    public PropertyDescriptor frozenField()
    {
        return frozen;
    }

    public PropertyDescriptor slotField()
    {
        return slot;
    }
}

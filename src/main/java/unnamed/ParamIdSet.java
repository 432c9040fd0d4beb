/*
 * Describes parameter sets with one key per property, twenty-five in all. Each key pairs a getter
 * and a setter lambda. Both cast the object to AbstractParameterSet, and the setter also casts the
 * value to the property's type, so one key can read a value before a change and write it back on
 * undo. The keys are instance fields built once per descriptor. Each accessor returns the same
 * object on every call, so callers can compare keys by identity.
 */
package unnamed;

/**
 * The descriptor of the parameter sets built on AbstractParameterSet: the keys of their parameters,
 * which can read and write them for undo.
 */
public class ParamIdSet extends BaseDescriptor implements ParamTree, ParamSpaceInfo, ModulationSpec
{
    /**
     * Built when the class is initialized. The protected constructor still lets subclasses create
     * further descriptors, each with keys of its own.
     */
    public static final ParamIdSet INSTANCE = new ParamIdSet();

    /**
     * The Double keys are volume through speed, plus offset and phase. Writing an Integer such as
     * 1 instead of 1.0 throws ClassCastException in the setter's cast.
     */
    private final PropertyDescriptor volume = new PropertyDescriptor("volume",
        o -> ((AbstractParameterSet) o).getVolume(), (o, v) -> ((AbstractParameterSet) o).setVolume((Double) v));
    /**
     * Reading or writing through any of these keys with an object that is not an
     * AbstractParameterSet throws ClassCastException at the cast, and a null object throws
     * NullPointerException.
     */
    private final PropertyDescriptor pan = new PropertyDescriptor("pan",
        o -> ((AbstractParameterSet) o).getPan(), (o, v) -> ((AbstractParameterSet) o).setPan((Double) v));
    private final PropertyDescriptor width = new PropertyDescriptor("width",
        o -> ((AbstractParameterSet) o).getWidth(), (o, v) -> ((AbstractParameterSet) o).setWidth((Double) v));
    private final PropertyDescriptor pitch = new PropertyDescriptor("pitch",
        o -> ((AbstractParameterSet) o).getPitch(), (o, v) -> ((AbstractParameterSet) o).setPitch((Double) v));
    private final PropertyDescriptor gain = new PropertyDescriptor("gain",
        o -> ((AbstractParameterSet) o).getGain(), (o, v) -> ((AbstractParameterSet) o).setGain((Double) v));
    private final PropertyDescriptor attack = new PropertyDescriptor("attack",
        o -> ((AbstractParameterSet) o).getAttack(), (o, v) -> ((AbstractParameterSet) o).setAttack((Double) v));
    /**
     * One of the two Integer keys, along with transpose. A Long or a Double given as the value
     * fails the setter's cast.
     */
    private final PropertyDescriptor mode = new PropertyDescriptor("mode",
        o -> ((AbstractParameterSet) o).getMode(), (o, v) -> ((AbstractParameterSet) o).setMode((Integer) v));
    private final PropertyDescriptor ratio = new PropertyDescriptor("ratio",
        o -> ((AbstractParameterSet) o).getRatio(), (o, v) -> ((AbstractParameterSet) o).setRatio((Double) v));
    private final PropertyDescriptor depth = new PropertyDescriptor("depth",
        o -> ((AbstractParameterSet) o).getDepth(), (o, v) -> ((AbstractParameterSet) o).setDepth((Double) v));
    private final PropertyDescriptor rate = new PropertyDescriptor("rate",
        o -> ((AbstractParameterSet) o).getRate(), (o, v) -> ((AbstractParameterSet) o).setRate((Double) v));
    private final PropertyDescriptor scale = new PropertyDescriptor("scale",
        o -> ((AbstractParameterSet) o).getScale(), (o, v) -> ((AbstractParameterSet) o).setScale((Double) v));
    private final PropertyDescriptor speed = new PropertyDescriptor("speed",
        o -> ((AbstractParameterSet) o).getSpeed(), (o, v) -> ((AbstractParameterSet) o).setSpeed((Double) v));
    /**
     * Casts the value to Color2, as accent, highlight and shadow also do, so a value of any other
     * colour type is refused.
     */
    private final PropertyDescriptor color = new PropertyDescriptor("color",
        o -> ((AbstractParameterSet) o).getColor(), (o, v) -> ((AbstractParameterSet) o).setColor((Color2) v));
    private final PropertyDescriptor accent = new PropertyDescriptor("accent",
        o -> ((AbstractParameterSet) o).getAccent(), (o, v) -> ((AbstractParameterSet) o).setAccent((Color2) v));
    private final PropertyDescriptor highlight = new PropertyDescriptor("highlight",
        o -> ((AbstractParameterSet) o).getHighlight(), (o, v) -> ((AbstractParameterSet) o).setHighlight((Color2) v));
    private final PropertyDescriptor shadow = new PropertyDescriptor("shadow",
        o -> ((AbstractParameterSet) o).getShadow(), (o, v) -> ((AbstractParameterSet) o).setShadow((Color2) v));
    /**
     * The Boolean keys run from enabled through looping. Any value that is not a Boolean fails the
     * setter's cast.
     */
    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled",
        o -> ((AbstractParameterSet) o).getEnabled(), (o, v) -> ((AbstractParameterSet) o).setEnabled((Boolean) v));
    private final PropertyDescriptor visible = new PropertyDescriptor("visible",
        o -> ((AbstractParameterSet) o).getVisible(), (o, v) -> ((AbstractParameterSet) o).setVisible((Boolean) v));
    private final PropertyDescriptor linked = new PropertyDescriptor("linked",
        o -> ((AbstractParameterSet) o).getLinked(), (o, v) -> ((AbstractParameterSet) o).setLinked((Boolean) v));
    private final PropertyDescriptor active = new PropertyDescriptor("active",
        o -> ((AbstractParameterSet) o).getActive(), (o, v) -> ((AbstractParameterSet) o).setActive((Boolean) v));
    private final PropertyDescriptor armed = new PropertyDescriptor("armed",
        o -> ((AbstractParameterSet) o).getArmed(), (o, v) -> ((AbstractParameterSet) o).setArmed((Boolean) v));
    private final PropertyDescriptor looping = new PropertyDescriptor("looping",
        o -> ((AbstractParameterSet) o).getLooping(), (o, v) -> ((AbstractParameterSet) o).setLooping((Boolean) v));
    /**
     * Offset and phase return to Double values after the Boolean block, so check each key's cast
     * before writing through it.
     */
    private final PropertyDescriptor offset = new PropertyDescriptor("offset",
        o -> ((AbstractParameterSet) o).getOffset(), (o, v) -> ((AbstractParameterSet) o).setOffset((Double) v));
    private final PropertyDescriptor phase = new PropertyDescriptor("phase",
        o -> ((AbstractParameterSet) o).getPhase(), (o, v) -> ((AbstractParameterSet) o).setPhase((Double) v));
    /**
     * Held as an Integer like mode, unlike the Double keys offset and phase next to it.
     */
    private final PropertyDescriptor transpose = new PropertyDescriptor("transpose",
        o -> ((AbstractParameterSet) o).getTranspose(), (o, v) -> ((AbstractParameterSet) o).setTranspose((Integer) v));

    protected ParamIdSet()
    {
        // Every ParamIdSet passes the same name, "parameter_set", and id 0 to BaseDescriptor.
        super("parameter_set", 0);
    }

    /**
     * Accessors return the field itself. Because each ParamIdSet builds its own keys, two
     * descriptors hand out distinct key objects for the same property name.
     */
    public PropertyDescriptor volume()
    {
        return volume;
    }

    public PropertyDescriptor pan()
    {
        return pan;
    }

    public PropertyDescriptor width()
    {
        return width;
    }

    public PropertyDescriptor pitch()
    {
        return pitch;
    }

    public PropertyDescriptor gain()
    {
        return gain;
    }

    public PropertyDescriptor attack()
    {
        return attack;
    }

    public PropertyDescriptor mode()
    {
        return mode;
    }

    public PropertyDescriptor ratio()
    {
        return ratio;
    }

    public PropertyDescriptor depth()
    {
        return depth;
    }

    public PropertyDescriptor rate()
    {
        return rate;
    }

    public PropertyDescriptor scale()
    {
        return scale;
    }

    public PropertyDescriptor speed()
    {
        return speed;
    }

    public PropertyDescriptor color()
    {
        return color;
    }

    public PropertyDescriptor accent()
    {
        return accent;
    }

    public PropertyDescriptor highlight()
    {
        return highlight;
    }

    public PropertyDescriptor shadow()
    {
        return shadow;
    }

    public PropertyDescriptor enabled()
    {
        return enabled;
    }

    public PropertyDescriptor visible()
    {
        return visible;
    }

    public PropertyDescriptor linked()
    {
        return linked;
    }

    public PropertyDescriptor active()
    {
        return active;
    }

    public PropertyDescriptor armed()
    {
        return armed;
    }

    public PropertyDescriptor looping()
    {
        return looping;
    }

    public PropertyDescriptor offset()
    {
        return offset;
    }

    public PropertyDescriptor phase()
    {
        return phase;
    }

    public PropertyDescriptor transpose()
    {
        return transpose;
    }
}

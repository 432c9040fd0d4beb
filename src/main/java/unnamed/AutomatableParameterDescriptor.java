/*
 * A singleton descriptor named automatable_parameter that holds one PropertyDescriptor for each
 * named field. The keys are created once, when INSTANCE is built, and each getter returns the same
 * key object every time. Callers can therefore compare a key they get with one they got earlier by
 * identity.
 */
package unnamed;

/**
 * The descriptor of a parameter model class built on AutomatableParameter: the keys of its text and
 * of its nineteen double values, named in their change events. ParameterDescriptor is the
 * single-value parameters' descriptor.
 */
public class AutomatableParameterDescriptor extends ValueDescriptor2 implements ObjectDescriptor
{
    /**
     * The only instance, since the constructor is private and nothing here creates another.
     */
    public static final AutomatableParameterDescriptor INSTANCE = new AutomatableParameterDescriptor();

    /**
     * Each key is created once per descriptor, and because INSTANCE is the only descriptor, once
     * in all.
     */
    private final PropertyDescriptor text = new PropertyDescriptor("text");
    private final PropertyDescriptor value = new PropertyDescriptor("value");
    private final PropertyDescriptor modulation = new PropertyDescriptor("modulation");
    private final PropertyDescriptor pan = new PropertyDescriptor("pan");
    private final PropertyDescriptor velocity = new PropertyDescriptor("velocity");
    private final PropertyDescriptor scale = new PropertyDescriptor("scale");
    private final PropertyDescriptor ratio = new PropertyDescriptor("ratio");
    private final PropertyDescriptor attack = new PropertyDescriptor("attack");
    private final PropertyDescriptor decay = new PropertyDescriptor("decay");
    private final PropertyDescriptor sustain = new PropertyDescriptor("sustain");
    private final PropertyDescriptor release = new PropertyDescriptor("release");
    private final PropertyDescriptor delay = new PropertyDescriptor("delay");
    private final PropertyDescriptor time = new PropertyDescriptor("time");
    private final PropertyDescriptor feedback = new PropertyDescriptor("feedback");
    private final PropertyDescriptor drive = new PropertyDescriptor("drive");
    private final PropertyDescriptor mix = new PropertyDescriptor("mix");
    private final PropertyDescriptor depth = new PropertyDescriptor("depth");
    private final PropertyDescriptor width = new PropertyDescriptor("width");
    private final PropertyDescriptor volume = new PropertyDescriptor("volume");
    private final PropertyDescriptor tone = new PropertyDescriptor("tone");

    /**
     * Private, so INSTANCE stays the only descriptor and its field keys stay unique.
     */
    private AutomatableParameterDescriptor()
    {
        super("automatable_parameter", 0);
    }

    /**
     * Like the other getters, returns the key made at construction, never a new one.
     */
    public PropertyDescriptor getTextField()
    {
        return text;
    }

    public PropertyDescriptor getValueField()
    {
        return value;
    }

    public PropertyDescriptor getModulationField()
    {
        return modulation;
    }

    public PropertyDescriptor getPanField()
    {
        return pan;
    }

    public PropertyDescriptor getVelocityField()
    {
        return velocity;
    }

    public PropertyDescriptor getScaleField()
    {
        return scale;
    }

    public PropertyDescriptor getRatioField()
    {
        return ratio;
    }

    public PropertyDescriptor getAttackField()
    {
        return attack;
    }

    public PropertyDescriptor getDecayField()
    {
        return decay;
    }

    public PropertyDescriptor getSustainField()
    {
        return sustain;
    }

    public PropertyDescriptor getReleaseField()
    {
        return release;
    }

    public PropertyDescriptor getDelayField()
    {
        return delay;
    }

    public PropertyDescriptor getTimeField()
    {
        return time;
    }

    public PropertyDescriptor getFeedbackField()
    {
        return feedback;
    }

    public PropertyDescriptor getDriveField()
    {
        return drive;
    }

    public PropertyDescriptor getMixField()
    {
        return mix;
    }

    public PropertyDescriptor getDepthField()
    {
        return depth;
    }

    public PropertyDescriptor getWidthField()
    {
        return width;
    }

    public PropertyDescriptor getVolumeField()
    {
        return volume;
    }

    public PropertyDescriptor getToneField()
    {
        return tone;
    }
}

/*
 * Names the properties of one parameter-node kind with thirty-three keys: one for the label and
 * thirty-two for values. Each key is built from a name alone, so a key here has no reader or
 * writer and can only identify its property. The single INSTANCE is made at class load with kind
 * name parameter_node and id 0. Each accessor returns its field unchanged, so every caller sees
 * the same key object for a name.
 */
package unnamed;

/**
 * The descriptor of a parameter class built on AbstractParameter2 (the parameter node of a panel
 * item): the keys of its label and of its thirty-two double values, named in their change events.
 */
public class ParameterSpec3 extends DisplayElementPanelItemWidget
{
    /**
     * Built while the class is initialized; together with the private constructor, this makes it
     * the only descriptor of this class.
     */
    public static final ParameterSpec3 INSTANCE = new ParameterSpec3();

    /**
     * Built with just a name, unlike the descriptors whose keys also read and write; nothing here
     * can get or set the label itself.
     */
    private final PropertyDescriptor label = new PropertyDescriptor("label");
    private final PropertyDescriptor offset = new PropertyDescriptor("offset");
    private final PropertyDescriptor gain = new PropertyDescriptor("gain");
    private final PropertyDescriptor scale = new PropertyDescriptor("scale");
    private final PropertyDescriptor ratio = new PropertyDescriptor("ratio");
    /**
     * The key names are spelled exactly as given, in camel case, such as minLimit and maxLimit.
     */
    private final PropertyDescriptor minLimit = new PropertyDescriptor("minLimit");
    private final PropertyDescriptor maxLimit = new PropertyDescriptor("maxLimit");
    private final PropertyDescriptor attack = new PropertyDescriptor("attack");
    private final PropertyDescriptor release = new PropertyDescriptor("release");
    private final PropertyDescriptor depth = new PropertyDescriptor("depth");
    private final PropertyDescriptor rate = new PropertyDescriptor("rate");
    private final PropertyDescriptor phase = new PropertyDescriptor("phase");
    private final PropertyDescriptor width = new PropertyDescriptor("width");
    private final PropertyDescriptor pan = new PropertyDescriptor("pan");
    private final PropertyDescriptor mix = new PropertyDescriptor("mix");
    private final PropertyDescriptor drive = new PropertyDescriptor("drive");
    private final PropertyDescriptor tone = new PropertyDescriptor("tone");
    private final PropertyDescriptor level = new PropertyDescriptor("level");
    private final PropertyDescriptor feedback = new PropertyDescriptor("feedback");
    private final PropertyDescriptor threshold = new PropertyDescriptor("threshold");
    private final PropertyDescriptor ceiling = new PropertyDescriptor("ceiling");
    private final PropertyDescriptor bias = new PropertyDescriptor("bias");
    private final PropertyDescriptor spread = new PropertyDescriptor("spread");
    private final PropertyDescriptor shift = new PropertyDescriptor("shift");
    /**
     * detune, smoothing, width, pan, gain, scale, ratio and offset are also key names in
     * ParameterKeys, but these are separate key objects made by this descriptor.
     */
    private final PropertyDescriptor detune = new PropertyDescriptor("detune");
    private final PropertyDescriptor intensity = new PropertyDescriptor("intensity");
    private final PropertyDescriptor smoothing = new PropertyDescriptor("smoothing");
    private final PropertyDescriptor delay = new PropertyDescriptor("delay");
    private final PropertyDescriptor sustain = new PropertyDescriptor("sustain");
    private final PropertyDescriptor decay = new PropertyDescriptor("decay");
    private final PropertyDescriptor knee = new PropertyDescriptor("knee");
    private final PropertyDescriptor hold = new PropertyDescriptor("hold");
    private final PropertyDescriptor weight = new PropertyDescriptor("weight");

    /**
     * Private, so no other instance can be made.
     */
    private ParameterSpec3()
    {
        super("parameter_node", 0);
    }

    /**
     * Comparing keys by identity works because each name has exactly one key object in INSTANCE.
     */
    public PropertyDescriptor labelProperty()
    {
        return label;
    }

    public PropertyDescriptor offsetProperty()
    {
        return offset;
    }

    public PropertyDescriptor gainProperty()
    {
        return gain;
    }

    public PropertyDescriptor scaleProperty()
    {
        return scale;
    }

    public PropertyDescriptor ratioProperty()
    {
        return ratio;
    }

    public PropertyDescriptor minLimitProperty()
    {
        return minLimit;
    }

    public PropertyDescriptor maxLimitProperty()
    {
        return maxLimit;
    }

    public PropertyDescriptor attackProperty()
    {
        return attack;
    }

    public PropertyDescriptor releaseProperty()
    {
        return release;
    }

    public PropertyDescriptor depthProperty()
    {
        return depth;
    }

    public PropertyDescriptor rateProperty()
    {
        return rate;
    }

    public PropertyDescriptor phaseProperty()
    {
        return phase;
    }

    public PropertyDescriptor widthProperty()
    {
        return width;
    }

    public PropertyDescriptor panProperty()
    {
        return pan;
    }

    public PropertyDescriptor mixProperty()
    {
        return mix;
    }

    public PropertyDescriptor driveProperty()
    {
        return drive;
    }

    public PropertyDescriptor toneProperty()
    {
        return tone;
    }

    public PropertyDescriptor levelProperty()
    {
        return level;
    }

    public PropertyDescriptor feedbackProperty()
    {
        return feedback;
    }

    public PropertyDescriptor thresholdProperty()
    {
        return threshold;
    }

    public PropertyDescriptor ceilingProperty()
    {
        return ceiling;
    }

    public PropertyDescriptor biasProperty()
    {
        return bias;
    }

    public PropertyDescriptor spreadProperty()
    {
        return spread;
    }

    public PropertyDescriptor shiftProperty()
    {
        return shift;
    }

    public PropertyDescriptor detuneProperty()
    {
        return detune;
    }

    public PropertyDescriptor intensityProperty()
    {
        return intensity;
    }

    public PropertyDescriptor smoothingProperty()
    {
        return smoothing;
    }

    public PropertyDescriptor delayProperty()
    {
        return delay;
    }

    public PropertyDescriptor sustainProperty()
    {
        return sustain;
    }

    public PropertyDescriptor decayProperty()
    {
        return decay;
    }

    public PropertyDescriptor kneeProperty()
    {
        return knee;
    }

    public PropertyDescriptor holdProperty()
    {
        return hold;
    }

    public PropertyDescriptor weightProperty()
    {
        return weight;
    }
}

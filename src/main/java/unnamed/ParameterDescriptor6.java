/*
 * Keeps the single descriptor named parameter_model with id 0, passed up to ValueDescriptor2. It
 * holds thirty-two plain property keys, covering value and its range, envelope times, mix and
 * filter settings and state flags, plus four reference keys built with STRONG strength: source,
 * target, modulator and controller. Each key is made once in the instance and returned by its own
 * getter; the plain keys' getters end in Spec and the reference keys' getters end in Context.
 */
package unnamed;

/**
 * The descriptor of a parameter model class built on AbstractParameter3: the keys of its values and
 * of its four reference properties, which own the value sources they refer to. ParameterDescriptor
 * is the single-value parameters' descriptor.
 */
public class ParameterDescriptor6 extends ValueDescriptor2
{
    /**
     * The only instance there can be: the constructor is private, so neither subclasses nor other
     * code can build a second set of keys.
     */
    public static final ParameterDescriptor6 INSTANCE = new ParameterDescriptor6();

    /**
     * Plain keys are built from a name alone; the reference keys further down add a strength and
     * two null arguments.
     */
    private final PropertyDescriptor value = new PropertyDescriptor("value");
    private final PropertyDescriptor displayValue = new PropertyDescriptor("displayValue");
    /**
     * minimum and maximum are separate keys, and nothing in this descriptor ties value to lie
     * between them.
     */
    private final PropertyDescriptor minimum = new PropertyDescriptor("minimum");
    private final PropertyDescriptor maximum = new PropertyDescriptor("maximum");
    private final PropertyDescriptor attackTime = new PropertyDescriptor("attackTime");
    private final PropertyDescriptor releaseTime = new PropertyDescriptor("releaseTime");
    private final PropertyDescriptor holdTime = new PropertyDescriptor("holdTime");
    private final PropertyDescriptor decayTime = new PropertyDescriptor("decayTime");
    private final PropertyDescriptor sustainLevel = new PropertyDescriptor("sustainLevel");
    private final PropertyDescriptor pan = new PropertyDescriptor("pan");
    /**
     * gain, mix, ratio, depth, rate and offset also appear in other descriptors here, but each
     * descriptor builds its own key objects, so this gain key is not the one in
     * ParameterDescriptor5.
     */
    private final PropertyDescriptor gain = new PropertyDescriptor("gain");
    private final PropertyDescriptor pitch = new PropertyDescriptor("pitch");
    /**
     * interpolationMode is a name-only key like the numeric ones, and nothing in the descriptor
     * records what type of value it holds.
     */
    private final PropertyDescriptor interpolationMode = new PropertyDescriptor("interpolationMode");
    private final PropertyDescriptor ratio = new PropertyDescriptor("ratio");
    private final PropertyDescriptor depth = new PropertyDescriptor("depth");
    private final PropertyDescriptor rate = new PropertyDescriptor("rate");
    private final PropertyDescriptor feedback = new PropertyDescriptor("feedback");
    private final PropertyDescriptor balance = new PropertyDescriptor("balance");
    private final PropertyDescriptor mix = new PropertyDescriptor("mix");
    private final PropertyDescriptor cutoff = new PropertyDescriptor("cutoff");
    private final PropertyDescriptor resonance = new PropertyDescriptor("resonance");
    private final PropertyDescriptor width = new PropertyDescriptor("width");
    private final PropertyDescriptor wetness = new PropertyDescriptor("wetness");
    /**
     * The flag keys, enabled through bypassed, are built the same way as the numeric keys, so the
     * descriptor draws no line between a boolean and a number.
     */
    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled");
    private final PropertyDescriptor visible = new PropertyDescriptor("visible");
    private final PropertyDescriptor active = new PropertyDescriptor("active");
    private final PropertyDescriptor muted = new PropertyDescriptor("muted");
    private final PropertyDescriptor soloed = new PropertyDescriptor("soloed");
    private final PropertyDescriptor bypassed = new PropertyDescriptor("bypassed");
    private final PropertyDescriptor offset = new PropertyDescriptor("offset");
    private final PropertyDescriptor phase = new PropertyDescriptor("phase");
    private final PropertyDescriptor voiceCount = new PropertyDescriptor("voiceCount");
    /**
     * STRONG strength with both later arguments null, the same form as the reference keys of the
     * other descriptors here.
     */
    private final PropertyDescriptor source = new PropertyDescriptor("source", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor target = new PropertyDescriptor("target", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor modulator = new PropertyDescriptor("modulator", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor controller = new PropertyDescriptor("controller", ReferenceStrength.STRONG, null, null);

    /**
     * Private, unlike the other descriptors' protected constructors, so INSTANCE is the only way
     * to reach these keys.
     */
    private ParameterDescriptor6()
    {
        super("parameter_model", 0);
    }

    /**
     * Each getter returns the same key object on every call, so callers can compare keys with ==.
     */
    public PropertyDescriptor valueSpec()
    {
        return value;
    }

    public PropertyDescriptor displayValueSpec()
    {
        return displayValue;
    }

    public PropertyDescriptor minimumSpec()
    {
        return minimum;
    }

    public PropertyDescriptor maximumSpec()
    {
        return maximum;
    }

    public PropertyDescriptor attackTimeSpec()
    {
        return attackTime;
    }

    public PropertyDescriptor releaseTimeSpec()
    {
        return releaseTime;
    }

    public PropertyDescriptor holdTimeSpec()
    {
        return holdTime;
    }

    public PropertyDescriptor decayTimeSpec()
    {
        return decayTime;
    }

    public PropertyDescriptor sustainLevelSpec()
    {
        return sustainLevel;
    }

    public PropertyDescriptor panSpec()
    {
        return pan;
    }

    public PropertyDescriptor gainSpec()
    {
        return gain;
    }

    public PropertyDescriptor pitchSpec()
    {
        return pitch;
    }

    public PropertyDescriptor interpolationModeSpec()
    {
        return interpolationMode;
    }

    public PropertyDescriptor ratioSpec()
    {
        return ratio;
    }

    public PropertyDescriptor depthSpec()
    {
        return depth;
    }

    public PropertyDescriptor rateSpec()
    {
        return rate;
    }

    public PropertyDescriptor feedbackSpec()
    {
        return feedback;
    }

    public PropertyDescriptor balanceSpec()
    {
        return balance;
    }

    public PropertyDescriptor mixSpec()
    {
        return mix;
    }

    public PropertyDescriptor cutoffSpec()
    {
        return cutoff;
    }

    public PropertyDescriptor resonanceSpec()
    {
        return resonance;
    }

    public PropertyDescriptor widthSpec()
    {
        return width;
    }

    public PropertyDescriptor wetnessSpec()
    {
        return wetness;
    }

    public PropertyDescriptor enabledSpec()
    {
        return enabled;
    }

    public PropertyDescriptor visibleSpec()
    {
        return visible;
    }

    public PropertyDescriptor activeSpec()
    {
        return active;
    }

    public PropertyDescriptor mutedSpec()
    {
        return muted;
    }

    public PropertyDescriptor soloedSpec()
    {
        return soloed;
    }

    public PropertyDescriptor bypassedSpec()
    {
        return bypassed;
    }

    public PropertyDescriptor offsetSpec()
    {
        return offset;
    }

    public PropertyDescriptor phaseSpec()
    {
        return phase;
    }

    public PropertyDescriptor voiceCountSpec()
    {
        return voiceCount;
    }

    /**
     * The reference getters end in Context rather than Spec, though they return the same
     * PropertyDescriptor type as the plain keys.
     */
    public PropertyDescriptor sourceContext()
    {
        return source;
    }

    public PropertyDescriptor targetContext()
    {
        return target;
    }

    public PropertyDescriptor modulatorContext()
    {
        return modulator;
    }

    public PropertyDescriptor controllerContext()
    {
        return controller;
    }
}

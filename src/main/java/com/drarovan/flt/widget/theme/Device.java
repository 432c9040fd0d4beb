/*
 * Defines one shared descriptor, named "param_binding", that holds thirty-one property
 * descriptors, each a STRONG reference whose key string matches its field name. Each accessor
 * returns its field. The constructor is private and only INSTANCE calls it, so every accessor
 * gives back the same PropertyDescriptor object on each call. The class is final and also
 * implements Spec and CurveSpec, so this one instance serves as descriptor, spec and curve spec at
 * once.
 */
package com.drarovan.flt.widget.theme;

import unnamed.BaseDescriptor;
import unnamed.CurveSpec;
import unnamed.PropertyDescriptor;
import unnamed.ReferenceStrength;
import unnamed.Spec;

/**
 * The descriptor of the bindings built on AbstractParamBinding, shared by all of them: the keys of
 * their reference properties, which the binding owns (all are STRONG). It is also their spec and
 * the spec of their value curve.
 */
public final class Device extends BaseDescriptor implements Spec, CurveSpec
{
    /**
     * Created when the class is initialised; it is the one instance, since the constructor is
     * private and nothing else here calls it.
     */
    public static final Device INSTANCE = new Device();

    /**
     * Each key string equals its field name and its accessor name without the Property suffix. A
     * new key follows the same three-part pattern: a field, a STRONG descriptor with the same two
     * trailing nulls, and an accessor.
     */
    private final PropertyDescriptor primary = new PropertyDescriptor("primary", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor secondary = new PropertyDescriptor("secondary", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor tertiary = new PropertyDescriptor("tertiary", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor modulation = new PropertyDescriptor("modulation", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor automation = new PropertyDescriptor("automation", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor sidechain = new PropertyDescriptor("sidechain", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor target = new PropertyDescriptor("target", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor trigger = new PropertyDescriptor("trigger", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor output = new PropertyDescriptor("output", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor input = new PropertyDescriptor("input", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor gain = new PropertyDescriptor("gain", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor pan = new PropertyDescriptor("pan", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor mute = new PropertyDescriptor("mute", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor solo = new PropertyDescriptor("solo", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor volume = new PropertyDescriptor("volume", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor send = new PropertyDescriptor("send", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor rate = new PropertyDescriptor("rate", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor phase = new PropertyDescriptor("phase", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor depth = new PropertyDescriptor("depth", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor mix = new PropertyDescriptor("mix", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor offset = new PropertyDescriptor("offset", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor level = new PropertyDescriptor("level", ReferenceStrength.STRONG, null, null);
    /**
     * The ports are six separate keys, firstPort to sixthPort. No array or index reaches them, so
     * another port needs its own field and accessor.
     */
    private final PropertyDescriptor firstPort = new PropertyDescriptor("firstPort", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor secondPort = new PropertyDescriptor("secondPort", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor thirdPort = new PropertyDescriptor("thirdPort", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor fourthPort = new PropertyDescriptor("fourthPort", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor fifthPort = new PropertyDescriptor("fifthPort", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor sixthPort = new PropertyDescriptor("sixthPort", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor width = new PropertyDescriptor("width", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor sink = new PropertyDescriptor("sink", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor mode = new PropertyDescriptor("mode", ReferenceStrength.STRONG, null, null);

    /**
     * Field initialisers run after the super call returns, so the descriptors are not yet set
     * while BaseDescriptor's constructor runs.
     */
    private Device()
    {
        super("param_binding", 0);
    }

    /**
     * Every accessor is a plain field read with no lookup or allocation, so a caller may keep the
     * returned descriptor.
     */
    public PropertyDescriptor primaryProperty()
    {
        return primary;
    }

    public PropertyDescriptor secondaryProperty()
    {
        return secondary;
    }

    public PropertyDescriptor tertiaryProperty()
    {
        return tertiary;
    }

    public PropertyDescriptor modulationProperty()
    {
        return modulation;
    }

    public PropertyDescriptor automationProperty()
    {
        return automation;
    }

    public PropertyDescriptor sidechainProperty()
    {
        return sidechain;
    }

    public PropertyDescriptor targetProperty()
    {
        return target;
    }

    public PropertyDescriptor triggerProperty()
    {
        return trigger;
    }

    public PropertyDescriptor outputProperty()
    {
        return output;
    }

    public PropertyDescriptor inputProperty()
    {
        return input;
    }

    public PropertyDescriptor gainProperty()
    {
        return gain;
    }

    public PropertyDescriptor panProperty()
    {
        return pan;
    }

    public PropertyDescriptor muteProperty()
    {
        return mute;
    }

    public PropertyDescriptor soloProperty()
    {
        return solo;
    }

    public PropertyDescriptor volumeProperty()
    {
        return volume;
    }

    public PropertyDescriptor sendProperty()
    {
        return send;
    }

    public PropertyDescriptor rateProperty()
    {
        return rate;
    }

    public PropertyDescriptor phaseProperty()
    {
        return phase;
    }

    public PropertyDescriptor depthProperty()
    {
        return depth;
    }

    public PropertyDescriptor mixProperty()
    {
        return mix;
    }

    public PropertyDescriptor offsetProperty()
    {
        return offset;
    }

    public PropertyDescriptor levelProperty()
    {
        return level;
    }

    /**
     * The port accessors take the same form as the others. A caller that picks a port by number
     * has to map the number to an accessor itself.
     */
    public PropertyDescriptor firstPortProperty()
    {
        return firstPort;
    }

    public PropertyDescriptor secondPortProperty()
    {
        return secondPort;
    }

    public PropertyDescriptor thirdPortProperty()
    {
        return thirdPort;
    }

    public PropertyDescriptor fourthPortProperty()
    {
        return fourthPort;
    }

    public PropertyDescriptor fifthPortProperty()
    {
        return fifthPort;
    }

    public PropertyDescriptor sixthPortProperty()
    {
        return sixthPort;
    }

    /**
     * width, sink and mode are declared after the ports but are ordinary keys like the first
     * twenty-two.
     */
    public PropertyDescriptor widthProperty()
    {
        return width;
    }

    public PropertyDescriptor sinkProperty()
    {
        return sink;
    }

    public PropertyDescriptor modeProperty()
    {
        return mode;
    }
}

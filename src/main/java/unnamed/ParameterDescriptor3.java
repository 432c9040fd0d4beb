/*
 * Describes one parameter class by a name and id given to its public constructor, unlike the
 * single-instance descriptors, so each class built this way gets its own keys. It holds seven
 * plain property keys, two reference keys held strongly (binding and mapping), and three
 * ListenerSupport objects for flag, message and trigger events.
 */
package unnamed;

/**
 * The descriptor of a parameter class built on AbstractParameter6: the keys of its properties and
 * the listeners of its events, which hear the events of every parameter of the class.
 */
public class ParameterDescriptor3 extends ModelDescriptor
{
    private final PropertyDescriptor text = new PropertyDescriptor("text");
    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled");
    private final PropertyDescriptor value = new PropertyDescriptor("value");
    private final PropertyDescriptor armed = new PropertyDescriptor("armed");
    private final PropertyDescriptor mapped = new PropertyDescriptor("mapped");
    private final PropertyDescriptor scale = new PropertyDescriptor("scale");
    private final PropertyDescriptor inverted = new PropertyDescriptor("inverted");
    /**
     * Built with the four-argument PropertyDescriptor form, STRONG strength and two null
     * arguments, unlike the plain keys above, which take only a name.
     */
    private final PropertyDescriptor binding = new PropertyDescriptor("binding", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor mapping = new PropertyDescriptor("mapping", ReferenceStrength.STRONG, null, null);
    /**
     * Created per descriptor, so two descriptors made with the same name still keep separate
     * listener lists.
     */
    private final ListenerSupport flagEvent = new ListenerSupport();
    private final ListenerSupport messageEvent = new ListenerSupport();
    private final ListenerSupport triggerEvent = new ListenerSupport();

    public ParameterDescriptor3(final String name, final int id)
    {
        super(name, id);
    }

    public PropertyDescriptor getTextProperty()
    {
        return text;
    }

    public PropertyDescriptor getEnabledProperty()
    {
        return enabled;
    }

    public PropertyDescriptor getValueProperty()
    {
        return value;
    }

    public PropertyDescriptor getArmedProperty()
    {
        return armed;
    }

    public PropertyDescriptor getMappedProperty()
    {
        return mapped;
    }

    public PropertyDescriptor getScaleProperty()
    {
        return scale;
    }

    public PropertyDescriptor getInvertedProperty()
    {
        return inverted;
    }

    public PropertyDescriptor getBindingProperty()
    {
        return binding;
    }

    public PropertyDescriptor getMappingProperty()
    {
        return mapping;
    }

    public ListenerSupport getFlagEvent()
    {
        return flagEvent;
    }

    public ListenerSupport getMessageEvent()
    {
        return messageEvent;
    }

    public ListenerSupport getTriggerEvent()
    {
        return triggerEvent;
    }
}

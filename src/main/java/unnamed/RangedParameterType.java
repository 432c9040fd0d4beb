/*
 * A shared descriptor, INSTANCE, that serves at once as channel, object, bindable and model type.
 * It holds two name-only property descriptors, voice_count and offset, that callers look up
 * through the two getters.
 */
package unnamed;

/**
 * The descriptor of the ranged parameters (see AbstractRangedParameter): the keys of their voice
 * count and offset, which the parameter refs name.
 */
public class RangedParameterType extends Descriptor implements ChannelType, ObjectType, BindableType, ModelType
{
    public static final RangedParameterType INSTANCE = new RangedParameterType();

    /**
     * Built with the name-only constructor, so neither is accessible, and getValue or setValue on
     * them throws NullPointerException.
     */
    private final PropertyDescriptor voiceCount = new PropertyDescriptor("voice_count");
    private final PropertyDescriptor offset = new PropertyDescriptor("offset");

    /**
     * Protected, so subclasses can build instances beside INSTANCE.
     */
    protected RangedParameterType()
    {
        super("ranged_parameter", 0);
    }

    public PropertyDescriptor getVoiceCountField()
    {
        return voiceCount;
    }

    public PropertyDescriptor getOffsetField()
    {
        return offset;
    }
}

package unnamed;

/**
 * The descriptor of a model class seen as the source of its property descriptors.
 */
public interface DescriptorSource
{
}

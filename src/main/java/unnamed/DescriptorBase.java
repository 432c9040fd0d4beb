/*
 * Adds nothing to ModelDescriptor beyond forwarding the name and numeric id.
 */
package unnamed;

/**
 * The descriptor of the model classes built on ModelObject2.
 */
public class DescriptorBase extends ModelDescriptor
{
    public DescriptorBase(final String name, final int id)
    {
        super(name, id);
    }
}

package unnamed;

/**
 * A level of the model objects that can be shown (see BaseObject); its descriptor is a
 * DescriptorBase.
 */
public abstract class ModelObject2 extends BaseObject
{
}

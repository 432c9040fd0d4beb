package unnamed;

/**
 * A component of the user interface as a model object (see ComponentDescriptor).
 */
public abstract class ComponentModel extends BaseObject
{
}

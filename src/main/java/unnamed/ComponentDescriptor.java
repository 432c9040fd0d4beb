/*
 * Adds nothing but a constructor that passes a name and an id to ModelDescriptor; because it is
 * abstract, each component class needs its own subclass.
 */
package unnamed;

/**
 * The descriptor of a component class: the level of the model descriptors whose objects are
 * components of the user interface (see ComponentModel).
 */
public abstract class ComponentDescriptor extends ModelDescriptor
{
    protected ComponentDescriptor(final String name, final int id)
    {
        super(name, id);
    }
}

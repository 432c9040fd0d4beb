package unnamed;

/**
 * The descriptor of a model class whose objects can be shown: the objects built on BaseObject
 * answer getDescriptor with one.
 */
public class ModelDescriptor extends BaseDescriptor implements ParameterDisplay
{
    public ModelDescriptor(final String name, final int id)
    {
        super(name, id);
    }
}

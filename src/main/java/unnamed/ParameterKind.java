/*
 * Gives the parameter-binding class one shared descriptor, named parameter_binding with id 0; the
 * private constructor allows only DEFAULT.
 */
package unnamed;

/**
 * The descriptor of the class of the objects a parameter binding field holds (see
 * ArrangerSelectionSettings.getToolSettings): abstract, it makes no objects of its own. The files
 * give it no id of its own.
 */
public final class ParameterKind extends BaseDescriptor
{
    public static final ParameterKind DEFAULT = new ParameterKind();

    private ParameterKind()
    {
        super("parameter_binding", 0);
    }
}

/*
 * Keeps the property key given at construction, alongside the name and id passed to
 * BaseDescriptor. The key is fixed for the descriptor's life, and getDocumentContext returns it as
 * given, null if null was passed.
 */
package unnamed;

/**
 * The descriptor of an object parameter class (see AbstractObjectParameter); its document context is
 * the property that holds the value.
 */
public class ParameterOwner extends BaseDescriptor implements ModulationSpec
{
    private final PropertyDescriptor documentContext;

    public ParameterOwner(final String name, final int id, final PropertyDescriptor documentContext)
    {
        super(name, id);
        this.documentContext = documentContext;
    }

    public PropertyDescriptor getDocumentContext()
    {
        return documentContext;
    }
}

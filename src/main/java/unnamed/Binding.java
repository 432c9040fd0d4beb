/*
 * Abstract descriptor level that forwards its name and id to AtomBase unchanged.
 */
package unnamed;

/**
 * Fifth level of the descriptors of the generated document-object classes (see LayerRef), the
 * descriptor level of Engine.
 */
public abstract class Binding extends AtomBase
{
    protected Binding(final String name, final int id)
    {
        super(name, id);
    }
}

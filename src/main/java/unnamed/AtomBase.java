/*
 * Only passes the name and id on to StepRef and adds no members of its own.
 */
package unnamed;

/**
 * Fourth level of the descriptors of the generated document-object classes (see LayerRef).
 */
public abstract class AtomBase extends StepRef
{
    protected AtomBase(final String name, final int id)
    {
        super(name, id);
    }
}

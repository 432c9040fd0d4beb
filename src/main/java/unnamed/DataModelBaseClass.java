/*
 * Passes the descriptor's name and id straight to AtomBase.
 */
package unnamed;

/**
 * Descriptor of the plain data objects (DataModelBase).
 */
public abstract class DataModelBaseClass extends AtomBase
{
    protected DataModelBaseClass(final String name, final int id)
    {
        super(name, id);
    }
}

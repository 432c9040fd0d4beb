/*
 * Common base for the generated document-object descriptors; it adds no behaviour of its own.
 */
package unnamed;

/**
 * First level of the descriptors of the generated document-object classes (see LayerRef).
 */
public abstract class TrackRef extends ModelDescriptor implements CurveSpec
{
    /**
     * Passes the name and id unchanged to ModelDescriptor.
     */
    protected TrackRef(final String name, final int id)
    {
        super(name, id);
    }
}

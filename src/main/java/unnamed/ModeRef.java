/*
 * Abstract descriptor level that adds nothing of its own; it hands the name and id to TrackRef.
 */
package unnamed;

/**
 * Second level of the descriptors of the generated document-object classes (see LayerRef).
 */
public abstract class ModeRef extends TrackRef
{
    protected ModeRef(final String name, final int id)
    {
        super(name, id);
    }
}

/*
 * Adds nothing to ModelDescriptor; the name and id it is made with go to it unchanged.
 */
package unnamed;

/** The descriptor of a panel that holds a selection (see ImportTrackHolderC). */
public class ImportTrackHolderCDescriptor extends ModelDescriptor {
    public ImportTrackHolderCDescriptor(final String name, final int id) {
        super(name, id);
    }
}

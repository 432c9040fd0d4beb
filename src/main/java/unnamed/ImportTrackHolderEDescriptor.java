/*
 * Adds nothing to ContainerDescriptor; the name and id it is made with go to it unchanged.
 */
package unnamed;

/** The descriptor of a container that keeps a minimum size (see ImportTrackHolderE). */
public class ImportTrackHolderEDescriptor extends ContainerDescriptor {
    public ImportTrackHolderEDescriptor(final String name, final int id) {
        super(name, id);
    }
}

/*
 * Adds only a constructor that passes the name and the id to ImportTrackHolderCDescriptor.
 */
package unnamed;

/** The descriptor of a container widget (see Container). */
public class ContainerDescriptor extends ImportTrackHolderCDescriptor {
    public ContainerDescriptor(final String name, final int id) {
        super(name, id);
    }
}

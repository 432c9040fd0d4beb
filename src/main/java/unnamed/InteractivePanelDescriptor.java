/*
 * Adds nothing to ImportTrackHolderEDescriptor; the name and id are passed up unchanged.
 */
package unnamed;

/** The descriptor of a panel the user works in (see InteractivePanel). */
public class InteractivePanelDescriptor extends ImportTrackHolderEDescriptor {
    public InteractivePanelDescriptor(final String name, final int id) {
        super(name, id);
    }
}

/*
 * Gives ImportTrackHolderE a selection that is always null unless a subclass overrides
 * getSelected.
 */
package unnamed;

/** A panel the user works in: it holds one body widget and may hold a selection. */
public abstract class InteractivePanel extends ImportTrackHolderE implements ImportTrackHolderC {
    @Override
    public Object getSelected() {
        return null;
    }
}

/*
 * A row of the scene grid whose host is its slots container and whose owner group is that
 * container's parent.
 */
package unnamed;

import com.drarovan.flt.document.core.master.GroupTrack;

/**
 * A group's cell at one scene: it stands for the scene within the group. The root group's rows
 * are the scenes themselves (the scene column).
 */
public class SceneRow extends SlotOrScene {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("SceneRow", 43);

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** The group's own row. */
    @Override
    public ViewHost getHost() {
        // Hosted by its slots container rather than by a view of its own.
        return getSlots();
    }

    /** The group (or the document's root group) whose row this is. */
    public GroupTrack getOwnerGroup() {
        // The cast requires the slots container to sit under a GroupTrack.
        return (GroupTrack) getSlots().getParent();
    }
}

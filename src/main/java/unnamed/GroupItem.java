/*
 * A track that holds an ordered list of child tracks and is its own master track. Its descriptor
 * lists four child lists in a fixed order: devices, clips, child tracks and launcher cells.
 * insertChild and removeChild edit the list directly, while deleteChild records through CHILDREN
 * for undo and restoreChildren puts a recorded list back.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.GroupTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group track: a track (its own devices and clips make the group's master track) that holds
 * other tracks and groups, in order.
 */
public class GroupItem extends SelectionItem implements GroupTrack {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("GroupTrack", 29) {
        {
            addAttribute(NAME);
            addAttribute(ARMED);
            addAttribute(VOLUME);
            addAttribute(PAN);
            addAttribute(MUTE);
            addContext(new ChildListContext(node -> ((SelectionItem) node).deviceChain().devices()));
            addContext(new ChildListContext(node -> ((SelectionItem) node).clips()));
            addContext(new ChildListContext(node -> ((GroupItem) node).children));
            addContext(new ChildListContext(node -> ((SelectionItem) node).getLauncherSlots().getCells()));
        }
    };

    private final List<SelectionItem> children = new ArrayList<>();

    public GroupItem(String name) {
        super(name, false, List.of(), List.of());
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public List<SelectionItem> getChildren() {
        // A read-only view of the live list, so it shows later inserts and removals.
        return Collections.unmodifiableList(children);
    }

    /** The group track is its own master track. */
    @Override
    public SelectionItem getMasterTrack() {
        return this;
    }

    @Override
    public void insertChild(SelectionItem child, int index) {
        children.add(index, child);
        // The child gets its parent under the "children" key, the same key restoreChildren passes
        // to Document.
        child.setParent("children", this);
    }

    @Override
    public void removeChild(SelectionItem child) {
        // Removes the first occurrence, records nothing for undo and, in this method, leaves the
        // child's parent link as it was.
        children.remove(child);
    }

    /** The group's own row: its scene rows. */
    public ViewHost getOwnRow() {
        return getLauncherSlots();
    }

    /** Same as getMasterTrack. */
    public SelectionItem getMaster() {
        return getMasterTrack();
    }

    /** The group master's place on its lane at the scene (the group's own row holds its scene rows). */
    @Override
    public LaneSlot getSlot(int scene) {
        return new MasterSlot(this, scene);
    }

    /** A place on the lane of a group's master track. */
    public record MasterSlot(GroupItem group, int scene) implements LaneSlot {
        @Override
        public ViewHost getHost() {
            // The group is its own master, so this is the group's own lane.
            return group.getMaster().getLane();
        }

        @Override
        public int getScene() {
            return scene;
        }
    }

    /** Puts the group's tracks where the group is, in its parent group, and takes the group out. */
    public void dissolve() {
        final GroupTrack parent = getParentGroup();
        // Each child goes in right after the one before it: a group at 2 with A and B puts A at 3
        // and B at 4, and once the group is removed they sit at 2 and 3.
        int index = parent.indexOf(this);
        // Iterates a copy, as children changes inside the loop.
        for (final SelectionItem child : List.copyOf(children)) {
            children.remove(child);
            parent.insertChild(child, ++index);
        }
        parent.removeChild(this);
    }

    static final PropertyDescriptor CHILDREN = new PropertyDescriptor("children",
            o -> List.copyOf(((GroupItem) o).children), (o, v) -> ((GroupItem) o).restoreChildren((List<?>) v));

    /** Takes the child out of the group; recorded for undo. */
    @Override
    public void deleteChild(SelectionItem child) {
        final int index = children.indexOf(child);
        if (index < 0)
            return;
        final List<SelectionItem> remaining = new ArrayList<>(children);
        remaining.remove(index);
        // The change is recorded while the child is still in children, and the recorded list is an
        // immutable copy without it.
        recordChange(CHILDREN, this, List.copyOf(remaining));
        children.remove(index);
        Document.keepDeleted(this, child);
    }

    /** Sets the children back (undo, redo): a child taken out is deleted from the tree, one put back joins it again. */
    private void restoreChildren(List<?> newChildren) {
        Document.restoreChildren(this, "children", children, newChildren);
    }
}

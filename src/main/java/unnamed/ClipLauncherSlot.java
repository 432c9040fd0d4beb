/*
 * Holds at most one clip per launcher slot as a document node. setClip wraps the change in an undo
 * step, records it through CLIP and applies it through restoreClip, which is also CLIP's writer.
 * restoreClip moves the old clip to the deleted store, takes the new one back, parents it and
 * registers it with the document.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;

import java.util.List;

/**
 * A track's launcher slot at one scene: it holds a clip, or none. The clip plays from its start.
 */
public class ClipLauncherSlot extends SlotOrScene implements SlotTarget {
    static final PropertyDescriptor CLIP = new PropertyDescriptor("clip", o -> ((ClipLauncherSlot) o).clip,
            (o, v) -> ((ClipLauncherSlot) o).restoreClip((ParameterEvent) v));
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("ClipLauncherSlot", 42) {
        {
            // The slot's only child is its clip, listed when present.
            addContext(new ChildListContext(node -> ((ClipLauncherSlot) node).clip == null ? List.of()
                    : List.of(((ClipLauncherSlot) node).clip)));
        }
    };

    /** The length of a new clip, in beats: one bar. */
    static final double NEW_CLIP_LENGTH = 4.0;

    private ParameterEvent clip;

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** The slot's lane: its track's, else its row. */
    @Override
    public ViewHost getHost() {
        // Falls back to getSlots() when the parent is not a ViewHost.
        return getParent() instanceof ViewHost lane ? lane : getSlots();
    }

    /** The slot's clip, or null. */
    public ParameterEvent getClip() {
        return clip;
    }

    /** Same as getClip. */
    public ParameterEvent clip() {
        return clip;
    }

    /** Puts clip into the slot in place of the one it held (null empties it), as one undo step. */
    public void setClip(ParameterEvent clip) {
        Document.performAction(this, clip == null ? "Delete Clip" : "Insert Clip", () -> {
            recordChange(CLIP, this, clip);
            restoreClip(clip);
        });
    }

    /** Puts a new empty note clip of one bar into the slot, looped over its length, as one undo step. */
    public void createClip() {
        setClip(new HitSource("", 0.0, NEW_CLIP_LENGTH, 0.0, NEW_CLIP_LENGTH,
                new ParameterEvent.Region(0.0, NEW_CLIP_LENGTH), true, List.of()));
    }

    private void restoreClip(ParameterEvent newClip) {
        // Putting back the same clip does nothing, so it isn't moved to deleted and back.
        if (clip == newClip)
            return;
        if (clip != null)
            Document.keepDeleted(this, clip);
        clip = newClip;
        if (newClip != null) {
            Document.takeBackDeleted(this, newClip);
            newClip.setParent("clip", this);
            final Document document = getDocument();
            // Registration happens only when the slot is in a document and the clip isn't already
            // in a registered tree, so a clip is not registered twice.
            if (document != null && newClip.getRegisteredTree() == null)
                document.register(newClip);
        }
    }

    @Override
    public void setContent(SlotContent content) {
        // The content must be a ParameterEvent or the cast throws.
        setClip((ParameterEvent) content);
    }

    /** The slot's note clip, or null. */
    public HitSource getItem() {
        return clip instanceof HitSource notes ? notes : null;
    }
}

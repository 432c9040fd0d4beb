/*
 * Edits the preview list a ClipDraft keeps: insert builds a blank preview from a sibling clip and
 * stores a new list, and commit moves every preview's events into the clip, then clears the list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The previews shown over an audio clip: clips with contents of their own that events are dragged
 * into. Committed, their events go into the clip's content and the previews end.
 */
public final class NodeList {
    private final ClipDraft clip;

    NodeList(final ClipDraft clip) {
        this.clip = clip;
    }

    /**
     * Puts in, at position, a preview of the clip at index among the clip's track's clips: at its
     * place and as long, with an empty content of its own.
     */
    public void insert(final int index, final int position) {
        // The clip's parent must be a SelectionItem and the clip at index a ClipDraft, or the
        // casts fail.
        final ClipDraft shown = (ClipDraft) ((SelectionItem) clip.getParent()).clips().get(index);
        final ClipDraft preview = ClipDraft.create(shown.time(), shown.duration(), shown.loopState().enabled());
        preview.getEvents(true);
        // The stored list is never changed in place; position may range from 0 to the current
        // count.
        final List<ClipDraft> previews = new ArrayList<>(clip.previews());
        previews.add(position, preview);
        clip.setPreviews(previews);
    }

    /** The previews, in order. */
    public List<ClipDraft> getItems() {
        return clip.previews();
    }

    /** Moves the previews' events into the clip's content, at their times, and ends the previews; recorded for undo. */
    public void commit() {
        // Each preview's items are snapshotted before moving, and every one must be an AudioEvent.
        for (final ClipDraft preview : clip.previews())
            for (final LaneItem event : List.copyOf(preview.getEvents(true).getItems()))
                clip.getEvents(true).add((AudioEvent) event, false);
        clip.setPreviews(List.of());
    }
}

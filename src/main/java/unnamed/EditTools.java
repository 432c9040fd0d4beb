/*
 * Singleton holding two timeline edits: slicing lane groups at given times, and starting an erase
 * drag over a span of time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The editing tools of the timeline editors. */
public final class EditTools {
    private static final EditTools INSTANCE = new EditTools();

    private EditTools() {
    }

    public static EditTools instance() {
        return INSTANCE;
    }

    /**
     * Cuts the events of the lane groups at the times; the pieces the cuts made become the editor's
     * selection. A lane group whose events cannot be cut is left as it is.
     */
    public void slice(List<LaneGroup> groups, double[] times, TrackItem editor, Object source) {
        final List<Object> pieces = new ArrayList<>();
        for (final LaneGroup group : groups)
            if (group instanceof AudioEventTimeline timeline)
                for (final double time : times) {
                    // Cuts run in the order of the times array, each one on the timeline as the
                    // earlier cuts left it. A null piece is dropped.
                    final AudioEvent piece = timeline.cutAt(time);
                    if (piece != null)
                        pieces.add(piece);
                }
        // The selection is replaced only when at least one piece was made, so a slice that cut
        // nothing leaves it as it was. With a null editor the cuts still happen, but nothing is
        // selected.
        if (editor != null && !pieces.isEmpty()) {
            editor.getSelection().clear();
            editor.getSelection().addAll(pieces);
        }
    }

    /**
     * Starts an erase drag over the lane groups of the editor, from time over length. What the three
     * options choose is not told by the callers; the erase of these lanes reads none of them.
     */
    public EraseDrag startErase(List<LaneGroup> lanes, double time, double length, boolean option1, boolean option2,
            boolean option3, TrackItem editor) {
        // The length is turned into an end time: a time of 8 with a length of 4 gives an EraseDrag
        // from 8 to 12.
        return new EraseDrag(lanes, time, time + length);
    }
}

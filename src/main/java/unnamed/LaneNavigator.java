/*
 * On each step, builds a flat top-to-bottom list of every lane in the document's track tree and
 * moves the cursor to the lane before or after its own, keeping the scene. The list is rebuilt on
 * every call, so it always follows the current tracks. The arranger flag decides whether group
 * masters get a place in it.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps a cursor from lane to lane at the same scene. The arranger shows, from the top, each track's
 * lane, and for a group its own row, its master track's lane and then its tracks; the mixer shows
 * a group as its own row followed by its tracks.
 */
public final class LaneNavigator
{
    private LaneNavigator()
    {
    }

    public static LaneNavigator create()
    {
        return new LaneNavigator();
    }

    /** The cursor one lane up (back) in the document (null: the cursor's own), or null at the first lane. */
    public SelectionRange stepBack(final Document document, final RangeEndpoint cursor, final boolean arranger)
    {
        return step(document, cursor, arranger, -1);
    }

    /** The cursor one lane down (forward), or null at the last lane. */
    public SelectionRange stepForward(final Document document, final RangeEndpoint cursor, final boolean arranger)
    {
        return step(document, cursor, arranger, 1);
    }

    private SelectionRange step(final Document document, final RangeEndpoint cursor, final boolean arranger, final int by)
    {
        final LaneSlot from = (LaneSlot) cursor.getTarget();
        // When document is null, the cursor's host must be a ModelRef with a Document ancestor for
        // the lookup below to work.
        final Document owner = document != null ? document : ((ModelRef) from.getHost()).ancestor(Document.class);
        final List<ViewHost> lanes = new ArrayList<>();
        addLanes(owner.getRootTrackGroup().getChildren(), arranger, lanes);
        final int index = lanes.indexOf(from.getHost()) + by;
        // The contains test is needed because indexOf gives -1 for a host not in the list, and a
        // forward step would then land on index 0, the first lane. Example: lanes [A, G row, G
        // master, B] in the arranger, cursor on B, step by -1 gives index 2, the master lane.
        if (!lanes.contains(from.getHost()) || index < 0 || index >= lanes.size())
            return null;
        final ViewHost lane = lanes.get(index);
        // A row of launcher cells is indexed by scene directly; any other lane is a track, which
        // is asked for its slot at that scene.
        final LaneSlot to = lane instanceof LauncherSlots row ? row.get(from.getScene()) : ((SelectionItem) lane).getSlot(from.getScene());
        return RangeEndpoint.forSlot(to);
    }

    private static void addLanes(final List<SelectionItem> tracks, final boolean arranger, final List<ViewHost> lanes)
    {
        for (final SelectionItem track : tracks) {
            if (track instanceof GroupItem group) {
                // A group puts its own row before its children, and, only in the arranger, its
                // master's lane between the row and the children.
                lanes.add(group.getOwnRow());
                if (arranger)
                    lanes.add(group.getMaster().getLane());
                addLanes(group.getChildren(), arranger, lanes);
            } else {
                lanes.add(track.getLane());
            }
        }
    }
}

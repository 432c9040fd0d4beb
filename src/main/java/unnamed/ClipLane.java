package unnamed;

import java.util.List;

/** A lane of clip items: automation inside it is cut at the items' edges. */
public interface ClipLane
{
    /** The first item starting after position, or null. */
    PointItem itemAfter(double position);

    /** The last item starting at or before position, or null. */
    PointItem itemAtOrBefore(double position);

    /** The item at position (its span holds it), or null. */
    PointItem getItemAt(double position);

    /** Moves the item to position on the lane, recorded for undo when record, as an edit made in editor. */
    void placeItem(EventTarget item, double position, boolean record, Element editor, boolean select);

    /** Shows the entry on the lane while an edit runs. */
    void add(LaneEntry entry);

    /** Shows the entry no more (notify: the lane's clips as the edit leaves them are told again). */
    void remove(LaneEntry entry, boolean notify);

    /** The lane's clip at index, in time order. */
    AutomationClipEvent getClip(int index);

    /** The lane's clips, in time order. */
    List<ParameterEvent> getClips();

    /** The lane's clips as a running drag shows them; empty while none runs. */
    List<ParameterEvent> getSelectedClips();
}

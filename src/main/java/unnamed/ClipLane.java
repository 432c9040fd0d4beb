/*
 * Defines a clip lane for automation: lookups of items by position, hooks that show and hide
 * temporary entries during edits, and the clips in time order and as a running drag shows them.
 * create builds a placeholder for a parameter with no automation lane yet. It finds owner, track
 * and automation set through the parameter's ancestors and otherwise acts as an empty lane.
 * placeItem is a shared default that moves and selects a clip in one call.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AutomationSet;
import com.drarovan.flt.document.core.master.Clip;

import java.util.List;

/** A lane of clip items: automation inside it is cut at the items' edges. */
public interface ClipLane extends LaneRef, ViewHost, ClipLaneRef
{
    /**
     * A new clip lane for the parameter, holding no clips yet: the lane a clip editor shows for a
     * parameter that has no automation lane, until one is made. The track holding the parameter
     * owns it.
     */
    static ClipLane create(final ParameterImpl parameter)
    {
        // The anonymous lane keeps no state of its own. Every answer is derived from parameter at
        // call time, so the ancestor lookups follow the parameter wherever it sits in the tree.
        return new ClipLane()
        {
            @Override
            public LaneHolder getOwner()
            {
                return parameter.ancestor(LaneHolder.class);
            }

            @Override
            public com.drarovan.flt.document.core.master.TrackModel getTrackLane()
            {
                return parameter.ancestor(SelectionItem.class);
            }

            @Override
            public Clip getClip()
            {
                // A new Clip is made on every call, so callers shouldn't rely on identity between
                // calls.
                return new Clip(parameter);
            }

            /** The lane is not made yet: it has no clips in the arranger. */
            @Override
            public ArrangerLane getArrangerLane()
            {
                return null;
            }

            /** The lane is not made yet: it has no launcher slots. */
            @Override
            public LauncherLane getLauncherLane()
            {
                return null;
            }

            @Override
            public AutomationSet getAutomationSet()
            {
                return parameter.ancestor(AutomationSet.class);
            }

            /** The lane is not made yet: it is under nothing. */
            @Override
            public void setParent(final LaneParent parent)
            {
            }

            @Override
            public Object getContentNode()
            {
                return parameter;
            }

            // With no items, every position lookup answers null.
            @Override
            public PointItem itemAfter(final double position)
            {
                return null;
            }

            @Override
            public PointItem itemAtOrBefore(final double position)
            {
                return null;
            }

            @Override
            public PointItem getItemAt(final double position)
            {
                return null;
            }

            /** The lane is not made yet: it shows no entry. */
            @Override
            public void add(final LaneEntry entry)
            {
            }

            // There is nothing to hide, since add shows nothing.
            @Override
            public void remove(final LaneEntry entry, final boolean notify)
            {
            }

            @Override
            public AutomationClipEvent getClip(final int index)
            {
                // An empty lane has no valid index, so every index throws.
                throw new IndexOutOfBoundsException(index);
            }

            @Override
            public List<ParameterEvent> getClips()
            {
                // Both clip lists are always empty for the placeholder.
                return List.of();
            }

            @Override
            public List<ParameterEvent> getSelectedClips()
            {
                return List.of();
            }
        };
    }

    /** The first item starting after position, or null. */
    PointItem itemAfter(double position);

    /** The last item starting at or before position, or null. */
    PointItem itemAtOrBefore(double position);

    /** The item at position (its span holds it), or null. */
    PointItem getItemAt(double position);

    /** Moves the item to position on the lane, recorded for undo when record, as an edit made in editor. */
    default void placeItem(EventTarget item, double position, boolean record, Element editor, boolean select)
    {
        // The cast means item must be a ParameterEvent. Position is set before selection, so the
        // clip is selected at its new place.
        final ParameterEvent clip = (ParameterEvent) item;
        clip.setPosition(position, record, editor);
        clip.setSelected(select);
    }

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

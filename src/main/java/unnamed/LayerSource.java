/*
 * Keeps a clip editor's selection and its chosen automation lane. Clip picks are handed to the
 * selection. A parameter pick selects the matching lane of its track, or else a new clip lane. The
 * chosen lane is dropped on read once it has no owner.
 */
package unnamed;

import java.util.List;

/**
 * What a clip editor shows as its layers: the clip it edits (with the other selected clips), and
 * the automation lane selected in it.
 */
public final class LayerSource
{
    private final ClipEditor.Selection selection;
    private LaneRef selectedLane;

    LayerSource(final ClipEditor.Selection selection)
    {
        this.selection = selection;
    }

    /** Edits the clip, followed by the other items (see ClipEditor.Selection.select). */
    public void selectClip(final Object clip, final List<?> items, final Object source)
    {
        selection.select(clip, items, source);
    }

    /**
     * Shows the parameter's automation: the automation lane its track has for it, or else a clip
     * lane about to be made for it.
     */
    public void show(final ParameterImpl parameter)
    {
        final LaneHolder track = parameter.ancestor(LaneHolder.class);
        // Only a SelectionItem ancestor is searched, and the first lane whose target id equals the
        // parameter's id is chosen.
        if (track instanceof SelectionItem item)
            for (final AutomationLane lane : item.getAutomationLanes())
                if (lane.getTargetId() == parameter.getId())
                {
                    selectedLane = lane;
                    return;
                }
        selectedLane = ClipLane.create(parameter);
    }

    /** The lane selected; none once it has left its track (an undo took out what it automates). */
    public LaneRef getSelectedLane()
    {
        // Cleared on read, and it stays cleared until show is called again.
        if (selectedLane != null && selectedLane.getOwner() == null)
            selectedLane = null;
        return selectedLane;
    }
}

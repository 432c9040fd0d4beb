/*
 * Tracks the selected points of an editor and remembers the clip of the last point clicked;
 * selectAll widens the selection one scope at a time, from the clip to its lane to every lane.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The automation points selected in a detail editor. Select All fills the clip the point selected
 * last is in; once that is all selected, the clip's lane; then every automation lane the editor
 * shows.
 */
public final class PointSelection
{
    private final DetailEditor editor;
    /**
     * A linked set, so each point is held once and the points keep the order they were added in.
     */
    private final Set<AutomationPoint> selected = new LinkedHashSet<>();
    /**
     * Set only by select; selectAll reads it to find the first two scopes.
     */
    private EventTarget clip;

    PointSelection(final DetailEditor editor)
    {
        this.editor = editor;
    }

    /** Selects the point of the record alone, as a click on it does. */
    public void select(final EventRecord record)
    {
        // The old selection is dropped, so the click leaves exactly one point selected.
        selected.clear();
        selected.add(record.point());
        clip = record.target();
    }

    public int getSelectedCount()
    {
        return selected.size();
    }

    /** Selects the points of the narrowest of the clip, its lane or all lanes not yet all selected. */
    public void selectAll()
    {
        // Scopes go from narrowest to widest: with 3 points in the clip, 10 in its lane and 25
        // over all lanes, repeated calls select 3, then 10, then 25; once all 25 are selected a
        // further call changes nothing.
        for (final List<AutomationPoint> scope : scopes())
            if (!selected.containsAll(scope))
            {
                selected.clear();
                selected.addAll(scope);
                return;
            }
    }

    private List<List<AutomationPoint>> scopes()
    {
        final List<List<AutomationPoint>> scopes = new ArrayList<>();
        // Without a clicked parameter event inside an automation lane, only the all-lanes scope is
        // offered.
        if (clip instanceof ParameterEvent event && event.getParent() instanceof AutomationLane lane)
        {
            scopes.add(lane.pointsOf(event));
            scopes.add(lane.points());
        }
        final List<AutomationPoint> all = new ArrayList<>();
        for (final AutomationLane lane : editor.getAutomationLanes())
            all.addAll(lane.points());
        scopes.add(all);
        return scopes;
    }
}

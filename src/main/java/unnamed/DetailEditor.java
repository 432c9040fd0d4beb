/*
 * Wraps a track layer list with two routing sets: notes is sized by the layer count and automation
 * by the lanes across all layers. Both sizes come from suppliers that read the layers whenever
 * they are called. show swaps the current set, which starts as notes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail editor of a layer editor: the tracks it shows as layers, and its modes, each a
 * routing set of their lanes; it opens on their notes.
 */
public final class DetailEditor
{
    private final TrackLayers layers;
    private final ClipRoutingSet notes;
    private final ClipRoutingSet automation;
    private ClipRoutingSet shown;

    DetailEditor(final TrackLayers layers)
    {
        this.layers = layers;
        notes = new ClipRoutingSet(ClipRoutingSet.Mode.NOTES, layers::size);
        automation = new ClipRoutingSet(ClipRoutingSet.Mode.AUTOMATION, () -> getAutomationLanes().size());
        shown = notes;
    }

    public int getLayerCount()
    {
        return layers.size();
    }

    /** The editor's modes: notes, then automation. */
    public List<ClipRoutingSet> getRoutings()
    {
        return List.of(notes, automation);
    }

    /** Shows the routing set's lanes. */
    public void show(final ClipRouting routing)
    {
        // The cast throws ClassCastException for any routing that is not a ClipRoutingSet.
        shown = (ClipRoutingSet) routing;
    }

    /** The routing set the editor shows. */
    public ClipRoutingSet getAutomationRouting()
    {
        // Returns whatever set show chose last, notes until then, in either mode.
        return shown;
    }

    /** The automation lanes of the tracks shown as layers, in layer order. */
    List<AutomationLane> getAutomationLanes()
    {
        final List<AutomationLane> lanes = new ArrayList<>();
        for (final TrackLayer layer : layers.getChildren())
            lanes.addAll(((SelectionItem) layer.getItem()).getAutomationLanes());
        return lanes;
    }
}

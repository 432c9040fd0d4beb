/*
 * Reads the points of the selected automation clips from their lanes on every call, so no point
 * list is ever cached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The automation points of the selected automation clips, read from their lanes when asked. */
public final class AutomationProperties {
    private final List<?> items;

    AutomationProperties(final List<?> items) {
        this.items = items;
    }

    /** The points of each selected automation clip on its lane, in selection then time order. */
    public List<AutomationPoint> getPoints() {
        final List<AutomationPoint> points = new ArrayList<>();
        // Items that are not automation clips, or clips not parented to an AutomationLane, add
        // nothing.
        for (final Object item : items)
            if (item instanceof AutomationClipEvent clip && clip.getParent() instanceof AutomationLane lane)
                points.addAll(lane.pointsOf(clip));
        return points;
    }

    public int getPointCount() {
        // Rebuilds the whole point list just to count it.
        return getPoints().size();
    }
}

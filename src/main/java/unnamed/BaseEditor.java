package unnamed;

import java.util.List;

/** The editor that a timeline item is shown and edited in (TimelineItem). */
public interface BaseEditor {
    /** Applies the values from min to max over the range to the targets (see AutomationTargetFilter.updateLane). */
    void apply(List targets, double min, double max, SelectionRange range, Object options);
}

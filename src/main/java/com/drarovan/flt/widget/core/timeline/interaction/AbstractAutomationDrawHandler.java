/*
 * Base for handlers that a timeline calls back with the results of drawing on an automation lane.
 * It holds only the edit mode. Subclasses decide how previews, batch edits, single points and
 * segments change the lane.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import unnamed.AutomationEditMode;
import unnamed.AutomationLaneContext;
import unnamed.InterpolationMode;
import unnamed.Modifiers;

/**
 * Receives what a draw over an automation lane makes: a batch of points (previewed while drawing,
 * then edited), a single point or a segment. The edit mode says whether the draw edits the whole
 * lane or the clip it is made in.
 */
public abstract class AbstractAutomationDrawHandler {

    /**
     * CLIP until setEditMode is called; it is only stored here, and subclasses read it through
     * getEditMode.
     */
    private AutomationEditMode editMode = AutomationEditMode.CLIP;

    public AutomationEditMode getEditMode() {
        return editMode;
    }

    public void setEditMode(final AutomationEditMode editMode) {
        this.editMode = editMode;
    }

    public abstract void onBatchPreview(AutomationLaneContext context, double[] positions, double[] width,
        double[] startTime, InterpolationMode interpolation, Modifiers modifiers, double clipEndTime,
        boolean fillGap, double duration);

    public abstract void onBatchEdit(AutomationLaneContext context, double[] positions, double[] width,
        double[] startTime, boolean offsetsAreDeltas, InterpolationMode interpolation, Modifiers modifiers,
        double clipEndTime, boolean fillGap, double duration);

    public abstract void onPointEdit(AutomationLaneContext context, double xStart, double xStop, double v0,
        InterpolationMode interpolation, Modifiers modifiers);

    /**
     * startValue is a boxed Double, so the type admits null, which a subclass has to expect.
     */
    public abstract void onSegmentEdit(AutomationLaneContext context, double xStart, double where,
        Double startValue, boolean dragStart, InterpolationMode interpolation, Modifiers modifiers);
}

/*
 * Writes automation drawn with the pointer into a lane, using an editor that the provider returns
 * for the clip context and the preview flag. The on-callbacks cast the lane context and route
 * segment, single-point and batch edits to the matching apply method. Nested contexts draw
 * relative to their parent clip and index. In non-global mode, a non-nested batch is first trimmed
 * so that it stops at neighbouring segments lying within snap distance. Segment edits and
 * non-nested batch edits then update the host's selection and, on an arranger host showing a
 * detail panel, reveal the clip.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import com.drarovan.flt.widget.core.timeline.ArrangerTimelineHost;
import com.drarovan.flt.widget.core.timeline.TimelineHost;

import java.util.List;

import unnamed.AutomationEditorProvider;
import unnamed.AutomationLaneContext;
import unnamed.AutomationLaneEditor;
import unnamed.ClipAutomationContext;
import unnamed.GuiWidgetsChecks;
import unnamed.InterpolationMode;
import unnamed.Modifiers;
import unnamed.LaneTarget;
import unnamed.NestedAutomationContext;
import unnamed.PointBatch;
import unnamed.PointIndexable;
import unnamed.SelectionContext;
import unnamed.SelectionRange;
import unnamed.TrackDelegate;

public class SegmentDrawInteraction extends AbstractAutomationDrawHandler {

    /**
     * Supplies the lane editor for each context and the lane key used in the neighbour lookup.
     */
    private final AutomationEditorProvider provider;
    private final boolean preview;
    /**
     * Source of the track delegate, the selection, the active panel, the snap distance and the
     * time per pixel.
     */
    private final TimelineHost host;

    public SegmentDrawInteraction(final LaneTarget delegate, final AutomationEditorProvider provider,
        final boolean preview, final TimelineHost host) {
        super();
        // The delegate is only checked here; it is not stored.
        assert (GuiWidgetsChecks.checkMajor4(delegate != null));
        assert (GuiWidgetsChecks.checkMajor4(provider != null));
        assert (GuiWidgetsChecks.checkMajor4(host != null));
        this.provider = provider;
        this.host = host;
        this.preview = preview;
    }

    public void applyEdit(final ClipAutomationContext ownerCtx, final double xStart, final double xEnd,
        final Double startX, final boolean dragStart, final InterpolationMode interpolation,
        final Modifiers modifiers) {
        // If the context has no editor, the whole edit does nothing, including the selection
        // update.
        final AutomationLaneEditor renderer = (AutomationLaneEditor) provider.getEditor(ownerCtx, preview);
        if (renderer == null) {
            return;
        }
        final TrackDelegate ui = host.getTrackDelegate();
        // The range is built before drawing and uses xStart for all three positions.
        final SelectionRange range = ui.createRange(false, xStart, xStart, xStart);
        final SelectionContext selection = host.getSelection();
        if (ownerCtx instanceof NestedAutomationContext) {
            final NestedAutomationContext nestedCtx = (NestedAutomationContext) ownerCtx;
            renderer.drawSegmentInContext(xStart, xEnd, startX, dragStart, interpolation,
                nestedCtx.getParentClip(), nestedCtx.getParentIndex());
        } else {
            renderer.drawSegment(xStart, xEnd, startX, dragStart, interpolation);
        }
        // Without an active panel the segment is drawn, but the selection is left as it was.
        if (host.getActivePanel() == null) {
            return;
        }
        // Only an arranger host whose active panel is a DetailPanel reveals the clip.
        if (host instanceof ArrangerTimelineHost
            && host.getActivePanel() instanceof com.drarovan.flt.widget.core.timeline.DetailPanel) {
            ((ArrangerTimelineHost) host).revealClip(ownerCtx.getClip());
        }
        // Applied with false here, whereas applyBatch passes true.
        ui.updateSelection(selection, false, range);
    }

    public void applyPoint(final ClipAutomationContext ownerCtx, final double position, final double value,
        final double range, final InterpolationMode interpolation, final Modifiers modifiers) {

        // Point edits only write through the editor; the selection and clip visibility stay
        // untouched.
        final AutomationLaneEditor laneRenderer = (AutomationLaneEditor) provider.getEditor(ownerCtx, preview);
        if (laneRenderer == null) {
            return;
        }
        if (ownerCtx instanceof NestedAutomationContext) {
            final NestedAutomationContext nestedCtx = (NestedAutomationContext) ownerCtx;
            laneRenderer.setPointInContext(position, value, range, interpolation, nestedCtx.getParentClip(),
                nestedCtx.getParentIndex());
        } else {
            laneRenderer.setPoint(position, value, range, interpolation);
        }
    }

    public void applyBatch(final ClipAutomationContext ownerCtx, final double[] positions, final double[] width,
        final double[] startTime, final boolean offsetsAreDeltas, final InterpolationMode interpolation,
        final Modifiers modifiers, final double clipEndTime, final boolean fillGap, final double duration) {
        // An empty batch returns before the editor lookup, which also keeps positions[0] and the
        // last index below in range.
        if (positions.length == 0) {
            return;
        }
        final AutomationLaneEditor renderer = (AutomationLaneEditor) provider.getEditor(ownerCtx, preview);
        if (renderer == null) {
            return;
        }
        final TrackDelegate ui = host.getTrackDelegate();
        final SelectionContext selection = host.getSelection();
        final NestedAutomationContext nestedCtx;
        // In global mode the parent clip is dropped: nested contexts pass null and index 0, and
        // non-nested ones take the same in-context call instead of being trimmed.
        final boolean globalMode = getEditMode().isGlobal(modifiers);
        if (ownerCtx instanceof NestedAutomationContext) {
            nestedCtx = (NestedAutomationContext) ownerCtx;
            renderer.drawPointsInContext(positions, width, startTime, offsetsAreDeltas, interpolation,
                globalMode ? null : nestedCtx.getParentClip(), globalMode ? 0 : nestedCtx.getParentIndex());
        } else {
            if (globalMode) {
                renderer.drawPointsInContext(positions, width, startTime, offsetsAreDeltas, interpolation, null, 0);
            } else {
                // Trimming returns null when neighbours leave no room; nothing is drawn then, but
                // the selection below is still updated.
                final PointBatch clipped = clipToNeighbors(positions, width, startTime, interpolation, renderer);
                if (clipped != null) {
                    renderer.drawPoints(clipped.getPositions(), clipped.getValues(), clipped.getShapes(),
                        interpolation, true, offsetsAreDeltas, true);
                }
            }
            if (host instanceof ArrangerTimelineHost
                && host.getActivePanel() instanceof com.drarovan.flt.widget.core.timeline.DetailPanel) {
                ((ArrangerTimelineHost) host).revealClip(ownerCtx.getClip());
            }
            // The range runs from the first to the last position, e.g. positions 2, 5 and 9 give 2
            // to 9, with clipEndTime as the third value.
            final double start = positions[0];
            final double end = positions[positions.length - 1];
            final SelectionRange range = ui.createRange(true, start, end, clipEndTime);
            ui.updateSelection(selection, true, range);
        }
    }

    public void applyBatchPreview(final ClipAutomationContext ownerCtx, final double[] positions,
        final double[] width, final double[] startTime, final InterpolationMode interpolation,
        final Modifiers modifiers, final double clipEndTime, final boolean fillGap, final double duration) {
        // There is no empty check here; in the trimming path an empty array comes back from
        // clipToNeighbors unchanged, since it has fewer than two positions.
        final AutomationLaneEditor renderer = (AutomationLaneEditor) provider.getEditor(ownerCtx, preview);
        if (renderer == null) {
            return;
        }
        final boolean globalMode = getEditMode().isGlobal(modifiers);
        if (ownerCtx instanceof NestedAutomationContext) {
            final NestedAutomationContext nestedCtx = (NestedAutomationContext) ownerCtx;
            renderer.previewPointsInContext(positions, width, startTime, interpolation,
                globalMode ? null : nestedCtx.getParentClip(), globalMode ? 0 : nestedCtx.getParentIndex());
        } else {
            if (globalMode) {
                renderer.previewPointsInContext(positions, width, startTime, interpolation, null, 0);
            } else {
                final PointBatch clipped = clipToNeighbors(positions, width, startTime, interpolation, renderer);
                if (clipped != null) {
                    renderer.previewPoints(clipped.getPositions(), clipped.getValues(), clipped.getShapes(),
                        interpolation, true);
                }
            }
        }
    }

    /**
     * Trims a batch so that it stops where a neighbouring segment overlaps it by no more than the
     * snap tolerance. It returns the input for fewer than two positions, for no neighbours or for
     * no change, and null when trimming leaves an empty or reversed span.
     */
    private PointBatch clipToNeighbors(final double[] positions, final double[] width, final double[] startTime,
        final InterpolationMode interpolation, final AutomationLaneEditor renderer) {
        final PointBatch input = new PointBatch(positions, width, startTime);
        if (positions.length < 2) {
            return input;
        }
        final double tStart = input.getStart();
        final double tEnd = input.getEnd();
        final List neighbors = renderer.getPointIndex().findSegments(tStart, tEnd, provider.getLaneKey());
        if (neighbors.isEmpty()) {
            return input;
        }
        // The snap distance times the time per pixel gives a tolerance in time, e.g. 8 times 0.5
        // gives 4.
        final double scaleFactor = host.getSnapDistance(false) * host.getTimePerPixel();
        // Only the first and last segments found are considered; with a single segment both names
        // refer to it.
        final PointIndexable neighborBefore = (PointIndexable) neighbors.get(0);
        final PointIndexable neighborAfter = (PointIndexable) neighbors.get(neighbors.size() - 1);
        double newStart = tStart;
        // With a tolerance of 4 and a batch from 10 to 20, a segment from 5 to 12 starts before 10
        // and overlaps by 2, so the start moves to 12.
        if (neighborBefore.getStart() < tStart && neighborBefore.getEnd() - tStart <= scaleFactor) {
            newStart = neighborBefore.getEnd();
        }
        double newEnd = tEnd;
        // Likewise a segment from 18 to 25 overlaps the end by 2, so the end moves to 18 and the
        // batch is clipped to 12 to 18.
        if (neighborAfter.getEnd() > tEnd && tEnd - neighborAfter.getStart() <= scaleFactor) {
            newEnd = neighborAfter.getStart();
        }
        // The exact comparison holds because an untrimmed bound keeps its original value.
        if (newStart == tStart && newEnd == tEnd) {
            return input;
        }
        // When neighbours cover the whole batch, e.g. the start moves to 15 and the end to 14,
        // null is returned.
        if (newStart >= newEnd) {
            return null;
        }
        return input.clip(newStart, newEnd, interpolation);
    }

    @Override
    public void onBatchPreview(final AutomationLaneContext context, final double[] positions, final double[] width,
        final double[] startTime, final InterpolationMode interpolation, final Modifiers modifiers,
        final double clipEndTime, final boolean fillGap, final double duration) {
        // The cast requires a ClipAutomationContext, so any other context throws
        // ClassCastException in each of these callbacks.
        applyBatchPreview((ClipAutomationContext) context, positions, width, startTime, interpolation, modifiers,
            clipEndTime, fillGap, duration);
    }

    @Override
    public void onBatchEdit(final AutomationLaneContext context, final double[] positions, final double[] width,
        final double[] startTime, final boolean offsetsAreDeltas, final InterpolationMode interpoationModeIndex,
        final Modifiers modifiers, final double clipEndTime, final boolean fillGap, final double duration) {
        applyBatch((ClipAutomationContext) context, positions, width, startTime, offsetsAreDeltas,
            interpoationModeIndex, modifiers, clipEndTime, fillGap, duration);
    }

    @Override
    public void onPointEdit(final AutomationLaneContext context, final double xStart, final double xStop,
        final double v0, final InterpolationMode interpoationModeIndex, final Modifiers modifiers) {
        // xStart, xStop and v0 become the position, value and range, in that order.
        applyPoint((ClipAutomationContext) context, xStart, xStop, v0, interpoationModeIndex, modifiers);
    }

    @Override
    public void onSegmentEdit(final AutomationLaneContext context, final double xStart, final double where,
        final Double startValue, final boolean dragStart, final InterpolationMode interpolationModeIndex,
        final Modifiers modifiers) {
        // The second coordinate becomes xEnd, and startValue is passed as startX.
        applyEdit((ClipAutomationContext) context, xStart, where, startValue, dragStart, interpolationModeIndex,
            modifiers);
    }

}

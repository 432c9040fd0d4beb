/*
 * Tests how SegmentDrawInteraction handles a batch of drawn automation points on a lane whose
 * point index holds one segment ending at 5.5. The snap distance of 8 pixels at 0.25 time per
 * pixel reaches 2 time units, and the first drawn position 4 lies 1.5 from that end. So the batch
 * is drawn starting at 5.5, with the first value moved to match. After drawing, the host reveals
 * the clip, and the track delegate builds a range over the drawn span inside the clip and applies
 * it to the host's selection with extend on.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.widget.core.timeline.ArrangerTimelineHost;
import com.drarovan.flt.widget.core.timeline.DetailPanel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.AutomationEditorProvider;
import unnamed.AutomationLaneEditor;
import unnamed.ClipAutomationContext;
import unnamed.ClipTarget;
import unnamed.InterpolationMode;
import unnamed.Modifiers;
import unnamed.PointIndex;
import unnamed.PointIndexable;
import unnamed.SelectionContext;
import unnamed.SelectionRange;
import unnamed.TrackDelegate;

class SegmentDrawInteractionTest {
    /**
     * The lane records draws, the track delegate records ranges and selections, and the host
     * records reveals, all into this one list, so the test sees their order.
     */
    final List<String> calls = new ArrayList<>();

    /** A lane editor that records what it is told to draw; its lane has one segment from 1 to 5.5. */
    final class Lane implements AutomationLaneEditor {
        public void drawSegment(double s, double e, Double v, boolean d, InterpolationMode m) { }
        public void drawSegmentInContext(double s, double e, Double v, boolean d, InterpolationMode m, ClipTarget c, int i) { }
        public void setPoint(double p, double v, double r, InterpolationMode m) { }
        public void setPointInContext(double p, double v, double r, InterpolationMode m, ClipTarget c, int i) { }
        public void drawPoints(double[] positions, double[] values, double[] shapes, InterpolationMode m,
            boolean replace, boolean deltas, boolean select) {
            // Logging positions and values shows the batch as it is after snapping.
            calls.add("draw " + Arrays.toString(positions) + " " + Arrays.toString(values));
        }
        /**
         * No entry of this form appears in the expected log, so the batch is drawn without a clip
         * context.
         */
        public void drawPointsInContext(double[] p, double[] v, double[] s, boolean d, InterpolationMode m, ClipTarget c, int i) {
            calls.add("draw in " + c + " at " + i);
        }
        public void previewPoints(double[] p, double[] v, double[] s, InterpolationMode m, boolean r) { }
        public void previewPointsInContext(double[] p, double[] v, double[] s, InterpolationMode m, ClipTarget c, int i) { }
        public PointIndex getPointIndex() {
            // Every query returns the same single segment from 1 to 5.5, whatever range or key is
            // asked for.
            return (start, end, key) -> List.of(new PointIndexable() {
                public double getStart() { return 1.0; }
                public double getEnd() { return 5.5; }
            });
        }
    }

    @Test
    void aDrawnBatchStartsAtTheEndOfANeighbourWithinSnapAndSelectsTheDrawnSpan() {
        final Lane lane = new Lane();
        final ClipTarget clip = () -> null;
        final SelectionContext selection = new SelectionContext() { };
        final TrackDelegate track = new TrackDelegate() {
            public SelectionRange createRange(boolean whole, double start, double end, double clipEnd) {
                calls.add("range " + start + ".." + end + " of " + clipEnd);
                return new SelectionRange() { };
            }
            public void updateSelection(SelectionContext context, boolean extend, SelectionRange range) {
                calls.add("select " + (context == selection) + " " + extend);
            }
            public double getSelectionStart() { return 0; }
            public double getSelectionEnd() { return 0; }
        };
        final ArrangerTimelineHost host = new ArrangerTimelineHost() {
            public TrackDelegate getTrackDelegate() { return track; }
            public SelectionContext getSelection() { return selection; }
            public Object getActivePanel() { return new DetailPanel() { }; }
            // The snap distance of 8 pixels, multiplied by 0.25 time per pixel, reaches 2 time
            // units.
            public double getSnapDistance(boolean precise) { return 8.0; }
            public double getTimePerPixel() { return 0.25; }
            public void revealClip(ClipTarget revealed) { calls.add("reveal " + (revealed == clip)); }
        };
        final AutomationEditorProvider provider = new AutomationEditorProvider() {
            public AutomationLaneEditor getEditor(ClipAutomationContext context, boolean preview) { return lane; }
            public Object getLaneKey() { return "lane"; }
        };
        final SegmentDrawInteraction draw = new SegmentDrawInteraction(new unnamed.LaneTarget() { }, provider, false, host);
        final ClipAutomationContext context = new ClipAutomationContext() {
            public ClipTarget getClip() { return clip; }
            public unnamed.TimelineLane getLane() { return null; }
            public int getLaneIndex() { return 0; }
        };

        // Three points at 4, 6 and 8 with values 0, 1 and 0.5; the 16 reaches createRange as the
        // clip end.
        draw.onBatchEdit(context, new double[] {4, 6, 8}, new double[] {0, 1, 0.5}, new double[] {0, 0, 0}, false,
            InterpolationMode.LINEAR, Modifiers.NONE, 16, false, 4);

        // The first point moves from 4 to the segment end at 5.5, which is 1.5 away and within the
        // reach of 2. Its value becomes 0.75, the straight-line value at 5.5 between 0 at 4 and 1
        // at 6 (0 + 1.5 / 2 × 1). The selection range still spans the drawn 4..8, not the snapped
        // start, and the reveal comes before it.
        assertEquals(List.of("draw [5.5, 6.0, 8.0] [0.75, 1.0, 0.5]", "reveal true", "range 4.0..8.0 of 16.0",
            "select true true"), calls);
    }
}

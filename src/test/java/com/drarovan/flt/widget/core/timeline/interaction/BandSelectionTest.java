/*
 * Tests three rubber-band selections. BoundedRangeInteraction collects events and
 * PointSelectionInteraction collects points that the fake timeline reports as hit, meaning they
 * lie at or left of the pointer's x. Both forward their range, section, lane and event begin and
 * end calls to the timeline. RangeSelectionInteraction follows a pointer move and clip edits on a
 * NoteSelectionTarget and keeps NoteRefs for hit notes in the editor's selection root. Each finish
 * returns what was selected.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.AutomationClipEvent;
import unnamed.BoundedRangeTarget;
import unnamed.ClipEditor;
import unnamed.ClipTarget;
import unnamed.ClipTiming;
import unnamed.EventPoint;
import unnamed.EventTarget;
import unnamed.LaneVisitContext;
import unnamed.LayerEditor;
import unnamed.NoteRef;
import unnamed.NoteSelectionRoot;
import unnamed.NoteSelectionTarget;
import unnamed.Path2;
import unnamed.PointSelectionTarget;
import unnamed.RangeDescriptor;
import unnamed.SectionDescriptor;
import unnamed.Timing;

class BandSelectionTest {
    /** A timeline whose items are hit when they lie left of the pointer; it records what it is told. */
    static final class Timeline implements BoundedRangeTarget, PointSelectionTarget {
        /**
         * Every begin and end call an interaction forwards is appended here in order, so the tests
         * compare whole call sequences.
         */
        final List<String> calls = new ArrayList<>();

        public void beginRange(double start, double width, RangeDescriptor type) { calls.add("range " + start); }
        public void endRange(double start, double width, RangeDescriptor type) { calls.add("/range"); }
        public void beginSection(double start, double width, SectionDescriptor type) { calls.add("section " + start); }
        public void endSection(double start, double width, SectionDescriptor type) { calls.add("/section"); }
        /**
         * The hit test uses only the event's position against the pointer's x; the event and its
         * value are ignored.
         */
        public boolean hitsEvent(EventTarget event, double where, double value, DoublePoint pointer) {
            return where <= pointer.getX();
        }
        public void beginLane(double x, double y, LaneVisitContext context) { calls.add("lane " + y); }
        public void endLane(double x, double y, LaneVisitContext context) { calls.add("/lane"); }
        public void beginEvent(double x, double y, EventTarget event, int first, int last, boolean inverse) {
            calls.add("event " + first + ".." + last);
        }
        public void endEvent(double x, double y, EventTarget event, int first, int last, boolean inverse) {
            calls.add("/event");
        }
        public boolean hitsPoint(EventPoint point, double position, DoublePoint pointer) {
            return position <= pointer.getX();
        }
    }

    @Test
    void aBandOverEventsSelectsThoseItsTimelineHitsAndTellsItTheRanges() {
        final Timeline timeline = new Timeline();
        // Under the fake rule the event at 40 is hit and the one at 60 is not, so the pointer
        // handed over for this band from 0 to 50 lies between them.
        final BoundedRangeInteraction band = new BoundedRangeInteraction(timeline, new DoubleRectangle(0, 0, 50, 10));
        final EventTarget inside = new AutomationClipEvent(0, 1);
        final EventTarget outside = new AutomationClipEvent(1, 1);
        band.beginRange(0, 100, null);
        band.beginSection(10, 20, null);
        // visitEvent calls never appear in the log; events are only tested for hits, not
        // forwarded.
        band.visitEvent(inside, 40, 0.5, 0, 4, false);
        band.visitEvent(outside, 60, 0.5, 0, 4, false);
        band.endSection(10, 20, null);
        band.endRange(0, 100, null);
        assertEquals(List.of(inside), band.finish());
        // Ranges and sections reach the timeline nested in visit order, each begin closed by its
        // end.
        assertEquals(List.of("range 0.0", "section 10.0", "/section", "/range"), timeline.calls);
    }

    @Test
    void aBandOverPointsSelectsTheHitPointsOfEventsAndOrphans() {
        final Timeline timeline = new Timeline();
        // This band runs from x 5 to 25. The points at 12 and 25 are hit and the one at 26 is not,
        // so the pointer given to hitsPoint falls from 25 up to but not including 26.
        final PointSelectionInteraction band = new PointSelectionInteraction(timeline, new DoubleRectangle(5, 0, 20, 10));
        final EventPoint first = new EventPoint() { };
        final EventPoint missed = new EventPoint() { };
        final EventPoint orphan = new EventPoint() { };
        band.beginLane(0, 3, null);
        band.beginEvent(0, 3, null, 0, 1, false);
        band.visitPoint(first, 12, null, false);
        band.visitPoint(missed, 26, null, false);
        band.endEvent(0, 3, null, 0, 1, false);
        // A point outside any event comes through visitOrphanPoint and is selected by the same hit
        // rule as points inside an event.
        band.visitOrphanPoint(orphan, 25);
        band.endLane(0, 3, null);
        // Selected points come back in visit order, with the orphan after the event's point.
        assertEquals(List.of(first, orphan), band.finish());
        assertEquals(List.of("lane 3.0", "event 0..1", "/event", "/lane"), timeline.calls);
    }

    @Test
    void aBandOverNotesSelectsReferencesToTheHitNotesInTheEditorsRoot() {
        final ClipEditor clipEditor = new LayerEditor();
        final NoteSelectionRoot root = clipEditor.getNoteModel().getSelectionRoot();
        final List<String> band = new ArrayList<>();
        final NoteSelectionTarget editor = new NoteSelectionTarget() {
            public void updateRubberBand(double x, double y, int pitchStart, int pitchEnd) {
                band.add(x + "," + y + " " + pitchStart + ".." + pitchEnd);
            }
            public void finishRubberBand() { band.add("done"); }
            public boolean hitsNote(Timing timing, Path2 path, int modifiers, double start, double pitchStart,
                double end, DoublePoint pointer) {
                // A note counts as hit when it starts at or before the pointer's x and its pitch
                // start is at or below the pointer's y.
                return start <= pointer.getX() && pitchStart <= pointer.getY();
            }
            public ClipEditor getClipEditor() { return clipEditor; }
        };
        final RangeSelectionInteraction interaction = new RangeSelectionInteraction(editor, new DoubleRectangle(0, 0, 8, 64));
        final ClipTarget clip = () -> null;
        final ClipTiming timing = () -> 16.0;
        final Path2 hit = new Path2() { };
        // The move reaches updateRubberBand as position 8,64 with pitch range 40..64, as the first
        // band entry shows.
        interaction.onPointerMove(8, 64, 40, 64);
        // Only this first edit, with a timing and the path named hit, yields a NoteRef. The
        // second, with another path and other positions, and the third, with a null timing, yield
        // none.
        interaction.onClipEdit(clip, timing, hit, null, 2, 3, 60, 61, 100, 0, 1, false, false, false, false, false, false);
        interaction.onClipEdit(clip, timing, new Path2() { }, null, 9, 10, 60, 61, 100, 0, 2, false, false, false, false, false, false);
        interaction.onClipEdit(clip, null, hit, null, 2, 3, 60, 61, 100, 0, 3, false, false, false, false, false, false);
        // Releasing the pointer tells the editor finishRubberBand once, after the single band
        // update.
        interaction.onPointerUp();
        // The NoteRef carries the timing, the path, the 1 passed as the edit's last number before
        // the flags, and the editor's selection root.
        assertEquals(List.of(new NoteRef(timing, hit, 1, root)), interaction.finish());
        assertEquals(List.of("8.0,64.0 40..64", "done"), band);
    }
}

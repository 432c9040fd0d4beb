/*
 * Exercises AutomationLane2 inside a minimal attached document: a Holder root that owns one
 * LaneTrack, with a Lane parented under it as "lanes". Each test places points through insert and
 * then checks point order, the values valueAtLegacy reads between and beyond points, splitting,
 * range rendering, and the edits run through ArrangerSelectionSettings. An UndoHelper on the
 * attached tree confirms that an edit reverts in one step. JUnit builds a new instance for each
 * test, so every test starts with an empty lane and a new tree.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.EventThreadTree;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

class AutomationLane2Test
{
    static final BaseDescriptor HOLDER = new BaseDescriptor("LaneHolder", 28);
    static final BaseDescriptor LANE = new BaseDescriptor("AutomationLane", 29);

    /** The track's lane holder: the root of the test's document. */
    static final class Holder extends ModelRef implements LaneHolder
    {
        /**
         * The holder's only track, passed to insertPoint and renderRange in every test.
         */
        final LaneTrack track = new LaneTrack()
        {
        };

        @Override
        public BaseDescriptor getDescriptor()
        {
            return HOLDER;
        }

        @Override
        public LaneTrack getShape()
        {
            return track;
        }

        @Override
        public TrackContext getTrackContext()
        {
            return null;
        }
    }

    /** An automation lane of no parameter. */
    static final class Lane extends AutomationLane2
    {
        @Override
        public BaseDescriptor getDescriptor()
        {
            return LANE;
        }

        /**
         * Every lookup other than getDescriptor returns null.
         */
        @Override public BaseDescriptor getBaseDescriptor() { return null; }
        @Override public ChannelRef getChannelRef() { return null; }
        @Override public ValueDescriptor2 getNodeDescriptor() { return null; }
        @Override public AbstractModel getAbstractNode() { return null; }
        @Override public DisplayElementPanelItemWidget getPanelItemDisplay() { return null; }
        @Override public ModelNode getModelNode() { return null; }
        @Override public ModelDescriptor getParameterInfo() { return null; }
        @Override public BaseObject getAutomatableObject() { return null; }
        @Override public ParameterDisplay getParameterDisplay() { return null; }
        @Override public ContextProvider getContextProvider() { return null; }
        @Override public ModelObject getModelObject() { return null; }
        @Override public ObjectDescriptor getObjectDescriptor() { return null; }
    }

    final Holder holder = new Holder();
    final Lane lane = new Lane();
    final LaneTrack track = holder.track;
    final EventThreadTree tree = new EventThreadTree(holder);
    final UndoHelper undo;

    /**
     * The lane joins the holder before attach, so attaching the tree takes in both; the UndoHelper
     * is then built on the attached tree.
     */
    AutomationLane2Test()
    {
        lane.setParent("lanes", holder);
        tree.attach();
        undo = new UndoHelper(tree);
    }

    private void insert(final double position, final double value, final InterpolationMode interpolation)
    {
        // The third argument is the curve offset, per the curved-ramp test below; keeping it at
        // 0.0 makes each ramp straight.
        lane.insertPoint(position, value, 0.0, false, interpolation, -1, track, null, true);
    }

    private List<Double> positions()
    {
        // Positions in the lane's own point order, which the tests expect to be sorted by time.
        return lane.points().stream().map(AutomationPoint::getPosition).toList();
    }

    @Test
    void insertedPointsStayInTimeOrderAndTheCurveFollowsTheirInterpolation()
    {
        // The points are inserted out of time order on purpose; the check below expects 0, 4, 8.
        insert(8.0, 1.0, InterpolationMode.LINEAR);
        insert(0.0, 0.0, InterpolationMode.LINEAR);
        insert(4.0, 0.5, InterpolationMode.HOLD);

        assertEquals(List.of(0.0, 4.0, 8.0), positions());
        assertSame(lane, lane.getPoint(1).getPlaybackTrack());
        // At 2.0, halfway along the linear ramp from 0.0 to 0.5, the value is 0.25.
        assertEquals(0.25, lane.valueAtLegacy(2.0, true));
        // At 7.0 the value is still 0.5, so the HOLD set on the point at 4.0 governs the segment
        // that follows it.
        assertEquals(0.5, lane.valueAtLegacy(7.0, true));
        assertEquals(1.0, lane.valueAtLegacy(8.0, true));
        // At and past the last point the value stays at 1.0.
        assertEquals(1.0, lane.valueAtLegacy(9.0, true));
    }

    @Test
    void anInsertedEventKeepsTheCurveAndIsUndoneInOneStep()
    {
        insert(0.0, 0.0, InterpolationMode.LINEAR);
        insert(8.0, 1.0, InterpolationMode.LINEAR);

        // An event at 2.0 on the straight ramp from 0.0 to 1.0 over 0 to 8 takes the curve's value
        // 2 / 8 = 0.25, so the curve keeps its shape, and 4.0 still reads 0.5.
        lane.insertEvent(2.0, null);
        assertEquals(List.of(0.0, 2.0, 8.0), positions());
        assertEquals(0.25, lane.getPoint(1).getValue());
        assertEquals(0.5, lane.valueAtLegacy(4.0, true));

        // One undo removes the inserted point, so the insertion was a single step.
        undo.undo();
        assertEquals(List.of(0.0, 8.0), positions());
    }

    @Test
    void splittingACurvedRampKeepsItsShape()
    {
        lane.insertPoint(0.0, 0.0, 0.5, false, InterpolationMode.LINEAR, -1, track, null, true);
        insert(8.0, 1.0, InterpolationMode.LINEAR);
        // The offset 0.5 bends the ramp to u^(1/3).
        assertEquals(Math.cbrt(0.25), lane.valueAtLegacy(2.0, true), 1e-12);
        // The value at 6.0 before the split, for comparison afterwards.
        final double at6 = lane.valueAtLegacy(6.0, true);

        // The new point at 4.0 takes cbrt(0.5), the curve's value there, and the values at 2.0 and
        // 6.0 survive, so both halves keep the original bend.
        lane.splitAt(4.0, null, null);
        assertEquals(List.of(0.0, 4.0, 8.0), positions());
        assertEquals(Math.cbrt(0.5), lane.getPoint(1).getValue(), 1e-12);
        assertEquals(Math.cbrt(0.25), lane.valueAtLegacy(2.0, true), 1e-9);
        assertEquals(at6, lane.valueAtLegacy(6.0, true), 1e-9);
    }

    @Test
    void aRenderedRangeHoldsTheCurveAtTargetTimes()
    {
        insert(0.0, 0.0, InterpolationMode.LINEAR);
        insert(4.0, 1.0, InterpolationMode.LINEAR);
        insert(8.0, 0.0, InterpolationMode.LINEAR);

        // The source range from 2.0 to 6.0 (start 2.0, length 4.0) is moved to begin at 10.0: its
        // endpoints and the inner point at 4.0 come out at 10, 12 and 14 with values 0.5, 1.0 and
        // 0.5 from the 0-1-0 triangle.
        final List<AutomationPoint> rendered = lane.renderRange(2.0, 4.0, 10.0, track, track).getPoints();
        assertEquals(List.of(10.0, 12.0, 14.0), rendered.stream().map(AutomationPoint::getPosition).toList());
        assertEquals(List.of(0.5, 1.0, 0.5), rendered.stream().map(AutomationPoint::getValue).toList());
    }

    @Test
    void theSelectionSettingsEraseATimeRangeOfTheLaneAndHitItsPoints()
    {
        insert(0.0, 0.0, InterpolationMode.LINEAR);
        insert(4.0, 1.0, InterpolationMode.LINEAR);
        insert(8.0, 0.0, InterpolationMode.LINEAR);
        final ParameterTarget selection = new ParameterTarget();
        final ArrangerSelectionSettings settings = ArrangerSelectionSettings.INSTANCE;

        // The query with 5.0 and 0.9 hits the point at 4.0 (value 1.0) and reports part 2; the
        // same query at 9.0, past the last point, returns null.
        final HitRecord hit = (HitRecord) settings.invoke(selection, 11087, Arrays.asList(5.0, 0.9, true, lane, null, null, 2));
        assertSame(lane.getPoint(1), hit.point());
        assertEquals(2, hit.part());
        assertNull(settings.invoke(selection, 11087, Arrays.asList(9.0, 0.0, true, lane, null, null, 2)));

        // Erasing from 2.0 to 6.0 removes the point at 4.0 and adds boundary points at 2.0 and 6.0
        // with the curve's values there (0.5 each), so the lane now reads 0.5 at 4.0.
        settings.invoke(selection, 16220, List.of(2.0, 6.0, lane));
        assertEquals(List.of(0.0, 2.0, 6.0, 8.0), positions());
        assertEquals(0.5, lane.valueAtLegacy(4.0, true));

        // One undo restores both the removed point and the peak value 1.0 at 4.0.
        undo.undo();
        assertEquals(List.of(0.0, 4.0, 8.0), positions());
        assertEquals(1.0, lane.valueAtLegacy(4.0, true));
    }
}

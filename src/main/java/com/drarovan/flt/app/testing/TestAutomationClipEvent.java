package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import java.util.List;

import unnamed.AutomationClipEvent;
import unnamed.AutomationLane;
import unnamed.AutomationPoint;
import unnamed.AutomationPointData;

/**
 * Test wrapper for an automation clip of a track's lane in the arranger: its points are the lane's
 * points from its start to its end.
 */
public class TestAutomationClipEvent extends TestModelObject
{
    public TestAutomationClipEvent(DrarovanStudioTest test, AutomationClipEvent model)
    {
        super(test, model);
    }

    /** The clip's points, in time order. */
    public Points getPoints()
    {
        return new Points();
    }

    /** The points of the clip, their times counted from its start. */
    public final class Points extends TestModelObject
    {
        Points()
        {
            super(TestAutomationClipEvent.this.test, TestAutomationClipEvent.this.model);
        }

        /** Puts the point into the clip's lane, at its time from the clip's start, as one undo step. */
        public void add(AutomationPointData point)
        {
            runOnEngine(() -> {
                final AutomationClipEvent clip = (AutomationClipEvent)model;
                final AutomationLane lane = (AutomationLane)clip.getParent();
                Document.performAction(lane, "Insert Automation Point", () -> lane.insertPoint(clip.time() + point.getPosition(),
                    point.getValue(), point.getOffset(), false, point.getInterpolation(), -1, lane.getTrack(), null, true));
            });
        }

        public int size()
        {
            return callOnEngine(() -> points().size());
        }

        /** The point at index, in time order. */
        public TestModelObject getAt(int index)
        {
            return new TestModelObject(test, callOnEngine(() -> points().get(index))) {
            };
        }

        private List<AutomationPoint> points()
        {
            return ((AutomationLane)((AutomationClipEvent)model).getParent()).pointsOf((AutomationClipEvent)model);
        }
    }
}

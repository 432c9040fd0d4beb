/*
 * Exposes one automation clip and, through the inner Points and Point classes, the lane points
 * that fall within it. Points shares the clip's test and model, so each of its engine calls
 * resolves the clip's parent lane and asks that lane for the clip's points. New points are written
 * into the lane at the clip's start plus their position, one undo step each.
 */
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

    /** Same as getPoints. */
    public Points getTimeline()
    {
        return getPoints();
    }

    /** The clip alone becomes the document's selection of items. */
    public TestItemSelection getSelection()
    {
        return selectAlone();
    }

    /** The points of the clip, their times counted from its start. */
    public final class Points extends TestModelObject
    {
        Points()
        {
            // Reuses the outer wrapper's test and clip, so a Points view holds the clip as its
            // model, not the lane.
            super(TestAutomationClipEvent.this.test, TestAutomationClipEvent.this.model);
        }

        /** Puts the point into the clip's lane, at its time from the clip's start, as one undo step. */
        public void add(AutomationPointData point)
        {
            runOnEngine(() -> {
                final AutomationClipEvent clip = (AutomationClipEvent)model;
                final AutomationLane lane = (AutomationLane)clip.getParent();
                // The position is relative to the clip: a point at 1.5 in a clip that starts at
                // beat 8 lands at 9.5 on the lane.
                Document.performAction(lane, "Insert Automation Point", () -> lane.insertPoint(clip.time() + point.getPosition(),
                    point.getValue(), point.getOffset(), false, point.getInterpolation(), -1, lane.getTrack(), null, true));
            });
        }

        public int size()
        {
            // Counts only the points that pointsOf gives for this clip, not every point on the
            // lane.
            return callOnEngine(() -> points().size());
        }

        /** Same as size. */
        public int getPointCount()
        {
            return size();
        }

        /** Same as getAt. */
        public Point getPoint(int index)
        {
            return getAt(index);
        }

        /** The clip's lane, which holds the points. */
        @Override
        public AutomationLane getObject()
        {
            // The clip's parent cast to AutomationLane; points() calls this inside an engine call.
            return (AutomationLane)((AutomationClipEvent)model).getParent();
        }

        /** The point at index, in time order. */
        public Point getAt(int index)
        {
            // Fetched on the engine thread and then wrapped; the index counts within the clip's
            // points, not the lane's.
            return new Point(callOnEngine(() -> points().get(index)));
        }

        private List<AutomationPoint> points()
        {
            return getObject().pointsOf((AutomationClipEvent)model);
        }
    }

    /** One point of the clip. */
    public final class Point extends TestModelObject
    {
        Point(AutomationPoint point)
        {
            // Shares the outer test but holds the point itself as its model.
            super(TestAutomationClipEvent.this.test, point);
        }

        /** The point. */
        @Override
        public AutomationPoint getObject()
        {
            return (AutomationPoint)model;
        }
    }
}

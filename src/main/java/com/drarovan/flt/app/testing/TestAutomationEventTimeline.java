/*
 * Reads a lane's automation points directly, each call on the engine thread, and returns engine
 * objects without wrapping them.
 */
package com.drarovan.flt.app.testing;

import unnamed.AutomationLane;
import unnamed.AutomationPoint;

/**
 * Test wrapper for the automation points of a track's lane, in time order.
 */
public class TestAutomationEventTimeline extends TestTimeline
{
    public TestAutomationEventTimeline(DrarovanStudioTest test, AutomationLane model)
    {
        super(test, model);
    }

    /** The lane's timeline: the lane's points. */
    public TestAutomationEventTimeline getTimeline()
    {
        return this;
    }

    public int size()
    {
        // Unlike TestAutomationClipEvent.Points, this counts and indexes the points of the whole
        // lane, not one clip's share.
        return callOnEngine(((AutomationLane)model)::pointCount);
    }

    public AutomationPoint get(int index)
    {
        return callOnEngine(() -> ((AutomationLane)model).getPoint(index));
    }
}

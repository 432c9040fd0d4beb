/*
 * Lets an owner bracket each lane edit with begin and end calls, hand out order indexes, and hear
 * of added lanes.
 */
package com.drarovan.flt.document.core.master;

import unnamed.CurveView;

/** What a track's automation lanes belong to: it is told around each change of a lane, and orders them. */
public interface AutomationSet
{
    void beginLaneChange(CurveView lane);

    void endLaneChange(CurveView lane);

    /** The order index the next lane gets, one past the last handed out. */
    int nextOrderIndex();

    void laneAdded(CurveView lane);
}

/*
 * Base test wrapper for shared timelines; its getSharedValue reports the model's timeline count,
 * read on the engine thread.
 */
package com.drarovan.flt.app.testing;

import unnamed.SharedTimelines;

public abstract class TestSharedTimelines extends TestModelObject
{
    protected TestSharedTimelines(DrarovanStudioTest test, SharedTimelines model)
    {
        super(test, model);
    }

    public int getSharedValue()
    {
        return callOnEngine(((SharedTimelines)model)::getTimelineCount);
    }

}

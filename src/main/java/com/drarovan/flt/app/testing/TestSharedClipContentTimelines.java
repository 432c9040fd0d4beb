/*
 * Abstract middle level for shared clip content timeline wrappers, adding nothing to
 * TestSharedTimelines.
 */
package com.drarovan.flt.app.testing;

import unnamed.SharedClipContentTimelines;

public abstract class TestSharedClipContentTimelines extends TestSharedTimelines
{
    protected TestSharedClipContentTimelines(DrarovanStudioTest test, SharedClipContentTimelines model)
    {
        super(test, model);
    }
}

/*
 * Test wrapper for shared automation clip content timelines, adding only the model type to
 * TestSharedClipContentTimelines.
 */
package com.drarovan.flt.app.testing;

import unnamed.SharedAutomationClipContentTimelines;

public class TestSharedAutomationClipContentTimelines extends TestSharedClipContentTimelines
{
    protected TestSharedAutomationClipContentTimelines(
        DrarovanStudioTest test, SharedAutomationClipContentTimelines model)
    {
        super(test, model);
    }
}

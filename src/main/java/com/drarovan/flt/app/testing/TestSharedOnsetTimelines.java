/*
 * Test wrapper for shared onset timelines, adding only the model type to TestSharedTimelines.
 */
package com.drarovan.flt.app.testing;

import unnamed.SharedOnsetTimelines;

public class TestSharedOnsetTimelines extends TestSharedTimelines
{
    protected TestSharedOnsetTimelines(DrarovanStudioTest test,
        SharedOnsetTimelines model)
    {
        super(test, model);
    }
}

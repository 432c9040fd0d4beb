/*
 * Test wrapper for shared note clip content timelines, adding only the model type to
 * TestSharedClipContentTimelines.
 */
package com.drarovan.flt.app.testing;

import unnamed.SharedNoteClipContentTimelines;

public class TestSharedNoteClipContentTimelines extends TestSharedClipContentTimelines
{
    public TestSharedNoteClipContentTimelines(DrarovanStudioTest test, SharedNoteClipContentTimelines model)
    {
        super(test, model);
    }
}

/*
 * Wraps a clip's ParameterEvent for tests and adds nothing to what TestModelObject gives every
 * wrapper.
 */
package com.drarovan.flt.app.testing;

import unnamed.ParameterEvent;

/**
 * Test wrapper for a clip on a track's timeline, of notes or audio.
 */
public class TestClipEvent extends TestModelObject
{
    public TestClipEvent(DrarovanStudioTest test, ParameterEvent model)
    {
        super(test, model);
    }
}

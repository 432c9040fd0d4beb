/*
 * Abstract base with no members of its own; it forwards the test and model to TestModelObject.
 */
package com.drarovan.flt.app.testing;

/**
 * Base wrapper for a timeline.
 */
public abstract class TestTimeline extends TestModelObject
{
    protected TestTimeline(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }
}

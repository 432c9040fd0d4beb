/*
 * Wraps a WarpEvent model so tests can read its beat time and sample time. Each read casts the
 * inherited model field, and getPosition and getRate are aliases of the two readers.
 */
package com.drarovan.flt.app.testing;

import unnamed.WarpEvent;

/**
 * Test wrapper for a warp event of an audio event.
 */
public class TestWarpEvent extends TestModelObject
{
    public TestWarpEvent(DrarovanStudioTest test, WarpEvent model)
    {
        super(test, model);
    }

    /** The beat the event pins the audio to. */
    public double getTime()
    {
        // The only constructor takes a WarpEvent, so for wrappers built here this cast holds.
        return ((WarpEvent)model).getBeatTime();
    }

    /** The time in the audio, in seconds, that plays at the event's beat. */
    public double getSamplePosition()
    {
        return ((WarpEvent)model).getSampleTime();
    }

    /** Same as getTime. */
    public double getPosition()
    {
        return getTime();
    }

    /** Same as getSamplePosition: the seconds of audio played by the event's beat. */
    public double getRate()
    {
        return getSamplePosition();
    }
}

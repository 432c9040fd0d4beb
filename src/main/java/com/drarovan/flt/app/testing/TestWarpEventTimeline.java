/*
 * Wraps a WarpEventList so tests can count its events and fetch each one as a TestWarpEvent, with
 * the list-style aliases size and get.
 */
package com.drarovan.flt.app.testing;

import unnamed.WarpEventList;

/**
 * Test wrapper for the warp events of an audio event.
 */
public class TestWarpEventTimeline extends TestModelObject
{
    public TestWarpEventTimeline(DrarovanStudioTest test, WarpEventList model)
    {
        super(test, model);
    }

    public int getEventCount()
    {
        return ((WarpEventList)model).size();
    }

    public TestWarpEvent getWarpEvent(int index)
    {
        // Each call builds a new wrapper, so two calls for the same index give distinct objects
        // around the same event.
        return new TestWarpEvent(test, ((WarpEventList)model).get(index));
    }

    /** Same as getEventCount. */
    public int size()
    {
        return getEventCount();
    }

    /** Same as getWarpEvent. */
    public TestWarpEvent get(int index)
    {
        return getWarpEvent(index);
    }
}

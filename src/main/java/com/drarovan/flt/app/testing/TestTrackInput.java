/*
 * Wraps a track's InputSelection. connectTo routes another track's output into it by having that
 * output's InputRoute apply itself to this selection on the engine thread.
 */
package com.drarovan.flt.app.testing;

import unnamed.InputRoute;
import unnamed.SelectionItem;

/**
 * Test wrapper for what a track records from.
 */
public class TestTrackInput extends TestModelObject
{
    public TestTrackInput(DrarovanStudioTest test, SelectionItem.InputSelection model)
    {
        super(test, model);
    }

    /** Makes the output the track's input. */
    public void connectTo(TestTrackOutput output)
    {
        runOnEngine(() -> ((InputRoute)output.model).apply((SelectionItem.InputSelection)model));
    }

    /** Same as connectTo. */
    public void setSource(TestTrackOutput output)
    {
        connectTo(output);
    }
}

/*
 * Wraps an AutomationTarget for a track-input MIDI message, and adds nothing to TestAtom.
 */
package com.drarovan.flt.app.testing;

import unnamed.AutomationTarget;

/**
 * Test wrapper for a MIDI message of a track's input that automation drives.
 */
public class TestMidiParameterAtom extends TestAtom
{
    public TestMidiParameterAtom(DrarovanStudioTest test, AutomationTarget model)
    {
        super(test, model);
    }
}

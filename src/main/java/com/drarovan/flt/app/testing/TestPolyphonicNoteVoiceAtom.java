/*
 * Test wrapper for a polyphonic voice setting that changes the requested voice count or the mono
 * mode on the engine thread. Each change logs a step, applies the change to the model and then
 * calls notifyChanged.
 */
package com.drarovan.flt.app.testing;

import unnamed.MonoMode;
import unnamed.PolyphonicNoteVoiceAtom;

public class TestPolyphonicNoteVoiceAtom extends TestAtom
{
    public TestPolyphonicNoteVoiceAtom(DrarovanStudioTest test, PolyphonicNoteVoiceAtom model)
    {
        super(test, model);
    }

    public void setVoices(final int voices)
    {
        runOnEngine(() -> {
            logStep("Set user requested voices");
            ((PolyphonicNoteVoiceAtom)model).setUserRequestedVoices(voices);
            notifyChanged();
        });
    }

    public void setMonoMode(final MonoMode monoMode)
    {
        runOnEngine(() -> {
            logStep("Set mono mode");
            ((PolyphonicNoteVoiceAtom)model).setMonoMode(monoMode);
            notifyChanged();
        });
    }

}

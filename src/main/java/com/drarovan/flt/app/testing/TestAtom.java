/*
 * Base for test handles on single values, giving them a shared log-line format and a way to
 * announce a finished change.
 */
package com.drarovan.flt.app.testing;

import unnamed.FloatAppTestsModule;
import unnamed.PolyphonicNoteVoiceAtom;

/**
 * Base wrapper for an atom, one value of a device or a track.
 */
public abstract class TestAtom extends TestModelObject
{
    protected TestAtom(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }

    /** Writes the step into the tests' log. */
    protected void logStep(String step)
    {
        // Each line starts with the test's name, e.g. "myTest: set value".
        FloatAppTestsModule.moduleInfo.info(test.getTestName() + ": " + step);
    }

    /** Has the atom tell its listeners that the change just made is done. */
    protected void notifyChanged()
    {
        // Only polyphonic note voice atoms are told; for any other model this does nothing.
        if (model instanceof PolyphonicNoteVoiceAtom atom) {
            atom.notifyChanged();
        }
    }
}

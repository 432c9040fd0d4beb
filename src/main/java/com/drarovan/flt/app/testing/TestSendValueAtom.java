/*
 * Test wrapper for a send value atom, with all of its behavior from TestSpecialDecimalValueAtom.
 */
package com.drarovan.flt.app.testing;

import unnamed.SendValueAtom;

public class TestSendValueAtom extends TestSpecialDecimalValueAtom
{
    public TestSendValueAtom(DrarovanStudioTest test, SendValueAtom model)
    {
        super(test, model);
    }
}

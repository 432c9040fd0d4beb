/*
 * Test wrapper for a send module that reads its send value on the engine thread and returns it
 * wrapped as a TestSendValueAtom.
 */
package com.drarovan.flt.app.testing;

import unnamed.SendModule;

public class TestSendModule extends TestComponent
{
    public TestSendModule(DrarovanStudioTest test, SendModule model)
    {
        super(test, model);
    }

    public TestSendValueAtom getSendValueAtom()
    {
        return (TestSendValueAtom)callOnEngineAs(((SendModule)model)::getSendValue, TestSendValueAtom.class);
    }

    /** Same as getSendValueAtom: the level the send passes on. */
    public TestSendValueAtom getLevel()
    {
        return getSendValueAtom();
    }
}

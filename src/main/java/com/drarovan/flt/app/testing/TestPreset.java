/*
 * Test wrapper for a preset device, with no behavior beyond TestModelObject.
 */
package com.drarovan.flt.app.testing;

import unnamed.PresetDevice;

public class TestPreset extends TestModelObject
{
    public TestPreset(DrarovanStudioTest test, PresetDevice model)
    {
        super(test, model);
    }
}

/*
 * Wraps a model for a file that a project refers to, and adds nothing to TestModelObject.
 */
package com.drarovan.flt.app.testing;

/**
 * Test wrapper for a file a project refers to, such as an audio file it plays.
 */
public class TestFileItemReference extends TestModelObject
{
    public TestFileItemReference(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }
}

package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

/**
 * Test wrapper for a document's transport.
 */
public class TestTransport extends TestModelObject
{
    public TestTransport(DrarovanStudioTest test, Document.Transport model)
    {
        super(test, model);
    }
}

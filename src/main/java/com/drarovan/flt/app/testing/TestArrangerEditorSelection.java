/*
 * Wraps the document's editor selection so a test can read what the arranger's editor currently
 * targets.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

/**
 * Test wrapper for what the arranger editor shows.
 */
public class TestArrangerEditorSelection extends TestModelObject
{
    public TestArrangerEditorSelection(DrarovanStudioTest test, Document.EditorSelection model)
    {
        super(test, model);
    }

    /** What the editor shows, or null. */
    public Object getTarget()
    {
        // The target is read on the engine thread, so the answer is the state at that moment.
        return callOnEngine(((Document.EditorSelection)model)::getTarget);
    }

    /** Same as getTarget: the element the editor shows, or null. */
    public Object getElement()
    {
        return getTarget();
    }

    /** The editor selection itself. */
    public Document.EditorSelection getSelection()
    {
        // Returns the raw selection without going to the engine thread, so scheduling any later
        // read from it is up to the caller.
        return (Document.EditorSelection)model;
    }
}

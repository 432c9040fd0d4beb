/*
 * Wraps a document's editor selection so a test can ask, on the engine thread, which editor it
 * belongs to and what that editor shows.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

/**
 * Test wrapper for what the detail editor shows.
 */
public class TestDetailEditorSelection extends TestModelObject
{
    public TestDetailEditorSelection(DrarovanStudioTest test, Document.EditorSelection model)
    {
        super(test, model);
    }

    /** The editor: the document's detail editor. */
    @Override
    public Object getNode()
    {
        // Overrides the base getNode, which returns the model, so that it returns the editor
        // instead.
        return callOnEngine(((Document.EditorSelection)model)::getEditor);
    }

    /** What the editor shows, or null. */
    public Object getTarget()
    {
        return callOnEngine(((Document.EditorSelection)model)::getTarget);
    }

    /** Same as getTarget: the element the editor shows, or null. */
    public Object getElement()
    {
        // Kept as an alias; it reads the target on the engine thread through getTarget.
        return getTarget();
    }
}

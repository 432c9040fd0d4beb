package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;

import unnamed.SelectionItem;

/**
 * Test wrapper for a track.
 */
public class TestTrack extends TestModelObject
{
    public TestTrack(DrarovanStudioTest test, SelectionItem model)
    {
        super(test, model);
    }

    public String getName()
    {
        return callOnEngine(((SelectionItem)model)::name);
    }

    public String getDisplayName()
    {
        return callOnEngine(((SelectionItem)model)::displayName);
    }

    /** Renames the track in one undo step. */
    public void rename(String name)
    {
        runOnEngine(() -> {
            Document document = ((SelectionItem)model).ancestor(Document.class);
            document.beginAction("Rename Track", false);
            try {
                ((SelectionItem)model).setName(name);
            } finally {
                document.endAction(false);
            }
        });
    }
}

package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.ModelRef;

/**
 * Runs a change to a model object as one undo step of its document (on the engine thread).
 */
final class TestDocumentAction
{
    private TestDocumentAction()
    {
    }

    static void run(ModelRef object, String label, Runnable change)
    {
        Document document = object.ancestor(Document.class);
        if (document == null) {
            change.run();
            return;
        }
        document.beginAction(label, false);
        try {
            change.run();
        } finally {
            document.endAction(false);
        }
    }
}

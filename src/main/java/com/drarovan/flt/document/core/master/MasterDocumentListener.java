/*
 * Callbacks on a master document's file: it is lost, found again, or its recording is done.
 */
package com.drarovan.flt.document.core.master;

/** Told when a master document's file goes missing, is found again, or has been recorded. */
public interface MasterDocumentListener {
    void documentMissing(MasterDocument document);

    void documentFound(MasterDocument document);

    void recordingFinished(MasterDocument document);
}

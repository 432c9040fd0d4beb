package com.drarovan.flt.document.core.master;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The files a document uses (samples, wavetables, impulses), each as a master document, and
 * whether they are prepared for the engine yet.
 */
public final class DocumentFileManager implements MasterDocumentListener {
    private final List<MasterDocument> documents = new ArrayList<>();
    private final List<AsyncTaskCompletedListener> preparedListeners = new ArrayList<>();

    public List<MasterDocument> getDocuments() {
        return Collections.unmodifiableList(documents);
    }

    public void addDocument(MasterDocument document) {
        documents.add(document);
        document.setListener(this);
    }

    /** True while some file is still being prepared for the engine: a recording in progress. */
    public boolean hasFilesPending() {
        for (MasterDocument document : documents)
            if (document.isRecording())
                return true;
        return false;
    }

    /** Tells listener once no file is pending any more. */
    public void addPreparedListener(AsyncTaskCompletedListener listener) {
        if (hasFilesPending())
            preparedListeners.add(listener);
        else
            listener.taskCompleted();
    }

    @Override
    public void documentMissing(MasterDocument document) {
    }

    @Override
    public void documentFound(MasterDocument document) {
    }

    /** Tells the waiting listeners once the last recording has finished. */
    @Override
    public void recordingFinished(MasterDocument document) {
        if (hasFilesPending())
            return;
        final List<AsyncTaskCompletedListener> waiting = new ArrayList<>(preparedListeners);
        preparedListeners.clear();
        waiting.forEach(AsyncTaskCompletedListener::taskCompleted);
    }
}

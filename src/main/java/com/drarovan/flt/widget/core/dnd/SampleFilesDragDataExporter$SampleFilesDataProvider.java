package com.drarovan.flt.widget.core.dnd;

import com.drarovan.base.io.FileLocation;
import com.drarovan.base.io.FileUris;

import java.util.ArrayList;
import java.util.List;

import unnamed.DragDataProvider;
import unnamed.DragPayload;
import unnamed.FileListSelection;
import unnamed.ItemSelection;
import unnamed.JobCallbacks;

/**
 * A {@link DragDataProvider} that will attempt to resolve an alternative data representation as a
 * sequence of uris to the sample files of the selection.
 */
final class SampleFilesDragDataExporter$SampleFilesDataProvider implements DragDataProvider {
    
    SampleFilesDragDataExporter$SampleFilesDataProvider (final ItemSelection source) {
        this.source = source;
    }
    
    @Override
    public String getFlavor () {
        return "text/uri-list";
    }
    
    @Override
    public void whenReady (final Runnable callback) {
        // Once resolved, the callback runs immediately on the calling thread.
        if (this.resolved) {
            callback.run();
            return;
        }
        
        this.pending.add(callback);
        // Only the first waiting callback starts the job. Later ones queue, so the selection is
        // resolved once.
        if (this.pending.size() > 1) {
            // Wait for completion of issued request.
            return;
        }
        
        new FileListDragTaskFactory().start(
                this.source,
                JobCallbacks.DEFAULT,
                new SampleFilesDragDataExporter$SampleFilesDataProvider$Listener(this));
    }
    
    @Override
    public double getProgress () {
        return this.progress;
    }
    
    void setOnComplete (final Runnable callback) {
        this.onComplete = callback;
    }
    
    private void onFilesResolved (final FileListSelection files) {
        // A second resolution is ignored, for example a job finishing after cancel already
        // resolved with null.
        if (this.resolved) {
            return;
        }
        if (files != null) {
            // Extract the global file paths of the resolved files.
            final StringBuilder b = new StringBuilder();
            for (final FileLocation file : (List<FileLocation>)files.getFiles()) {
                if (file.isExcluded())
                 {
                    continue;
                }
                // Uris are separated by CRLF, as text/uri-list requires. Excluded files are
                // skipped.
                if (!b.isEmpty()) {
                    b.append("\r\n");
                }
                b.append(FileUris.toUriString(file.getPath()));
            }
            // If every file was excluded, data stays null and the drag image reports failure.
            if (!b.isEmpty()) {
                this.data = new UriListPayload(b.toString());
            }
        }
        this.resolved = true;
        // The callbacks are copied and the list cleared before running them, so a callback
        // touching pending cannot disturb the loop.
        final List pending2 = new ArrayList<>(this.pending);
        this.pending.clear();
        for (final Object element : pending2) {
            final Runnable job = (Runnable)element;
            job.run();
        }
        if (this.onComplete != null) {
            this.onComplete.run();
        }
    }
    
    /** Called externally to abort the bounce operation. */
    @Override
    public void cancel () {
        if (this.resolved) {
            // finished in the meantime.
            return;
        }
        // This resolves with null before aborting the source, so waiting callbacks and onComplete
        // run and any later result is ignored.
        onFilesResolved(null);
        this.source.abort();
    }
    
    @Override
    public boolean isResolved () {
        return this.resolved;
    }
    
    @Override
    public DragPayload getData () {
        return this.data;
    }
    
    /** The selection to resolve. */
    private final ItemSelection source;
    /** Callbacks to invoke when ready. */
    private final List pending = new ArrayList<>(1);
    /** Bounce progress from 0 to 1. Minus one if progress is undetermined. */
    volatile double progress = -1;
    /** The data representation including the resolved file uris. */
    private volatile DragPayload data;
    /** True if the data was resolved. */
    private volatile boolean resolved;
    /** If set it will be invoked when resolved is set to true. */
    Runnable onComplete;
    /** True if data was requested. */
    boolean requested;
    
}

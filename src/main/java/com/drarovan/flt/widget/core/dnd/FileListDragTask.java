/*
 * A selection job that answers a file request with the file list it was constructed with, passing
 * that list unchanged to the promise.
 */
package com.drarovan.flt.widget.core.dnd;

import com.drarovan.base.async.Promise;

import unnamed.ItemSelection;
import unnamed.JobCallbacks;
import unnamed.SelectionJob;
import unnamed.SelectionTarget;
import unnamed.FileListSelection;

class FileListDragTask extends SelectionJob {
    
    FileListDragTask (final FileListDragTaskFactory fileListDragTaskFactory,
            final ItemSelection src,
            final SelectionTarget factory,
            final JobCallbacks callbacks,
            final FileListSelection files)
    {
        super(src, factory, callbacks);
        // Kept so that deliverFiles can resolve with it later; FileListDragTaskFactory passes the
        // source selection here.
        this.files = files;
    }
    
    @Override
    protected void deliverFiles (final Promise promise) {
        // With no promise, the call does nothing.
        if (promise != null) {
            promise.resolve(this.files);
        }
    }
    
    final FileListSelection files;
}

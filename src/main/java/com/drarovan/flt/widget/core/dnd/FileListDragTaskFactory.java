/*
 * A selection target that turns an item selection into a FileListDragTask. createJob casts the
 * selection to FileListSelection, and the task later delivers that same selection as its files, so
 * no conversion happens here.
 */
package com.drarovan.flt.widget.core.dnd;

import unnamed.FileListSelection;
import unnamed.ItemSelection;
import unnamed.Job;
import unnamed.JobCallbacks;
import unnamed.SelectionTarget;

/**
 * A {@link FileListDragTaskFactory} creates jobs that resolve a dragged item selection to a file list selection.
 */
final class FileListDragTaskFactory extends SelectionTarget {
    
    @Override
    protected boolean isSameFactory (final SelectionTarget other) {
        // Any instance of this class counts as the same factory, since instances hold no state.
        return other instanceof FileListDragTaskFactory;
    }
    
    @Override
    public Class getItemClass () {
        return FileListSelection.class;
    }
    
    protected Job createFileListJob (final FileListSelection src, final JobCallbacks callbacks) {
        return new FileListDragTask(this, src, this, callbacks, src);
    }
    
    @Override
    protected Job createJob (final ItemSelection src, final JobCallbacks callbacks) {
        // A selection that is not a FileListSelection throws ClassCastException here.
        return createFileListJob((FileListSelection)src, callbacks);
    }
    
}

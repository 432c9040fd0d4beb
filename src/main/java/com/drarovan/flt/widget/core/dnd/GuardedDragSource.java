/*
 * A drag source that refuses drops while the document behind the dragged selection is locked;
 * otherwise it defers to the superclass decision.
 */
package com.drarovan.flt.widget.core.dnd;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.clipboard.DocumentItemSelection;

import unnamed.DragStartHandler;
import unnamed.ItemSelection;
import unnamed.SelectionDragSource;

public class GuardedDragSource extends SelectionDragSource {
    
    public GuardedDragSource (final ItemSelection selection, final DragStartHandler dragStartHandler) {
        super(selection, dragStartHandler);
        // Only document selections carry a document; for any other selection the field stays null
        // and the lock check is skipped.
        if (selection instanceof DocumentItemSelection) {
            this.document = ((DocumentItemSelection)selection).getDocument();
        } else {
            this.document = null;
        }
    }
    
    @Override
    protected boolean canDrop () {
        // The lock is read on each call, so a lock taken during a drag applies at the next check.
        if (this.document != null && this.document.isLocked()) {
            return false;
        }
        return super.canDrop();
    }
    
    private final Document document;
}

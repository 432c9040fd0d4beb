/*
 * Checks that GuardedDragSource asks its document at each startDrag whether a drop is allowed and
 * hands that answer to its callback. Drops are refused while the document is saving and allowed
 * before and after.
 */
package com.drarovan.flt.widget.core.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.iface.clipboard.DocumentItemSelection;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class GuardedDragSourceTest {
    @Test
    void aLockedDocumentRefusesDropsWhileItIsLocked() {
        final Document document = Document.create("Locked");
        final List<Boolean> canDrop = new ArrayList<>();
        final GuardedDragSource source = new GuardedDragSource(new DocumentItemSelection(document),
                (selection, drop) -> canDrop.add(drop));

        source.startDrag();
        // The saving flag is read at each drag start, not once at construction, so switching it
        // between drags changes the answer.
        document.setSaving(true);
        source.startDrag();
        document.setSaving(false);
        source.startDrag();

        assertEquals(List.of(true, false, true), canDrop);
    }
}

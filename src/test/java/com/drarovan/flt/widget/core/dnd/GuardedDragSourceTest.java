package com.drarovan.flt.widget.core.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.iface.clipboard.DocumentItemSelection;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.DisplaySettings;

class GuardedDragSourceTest {
    @Test
    void aLockedDocumentRefusesDropsWhileItIsLocked() {
        final boolean[] locked = { false };
        final List<Boolean> canDrop = new ArrayList<>();
        final GuardedDragSource source = new GuardedDragSource(new DocumentItemSelection(new Document() {
            @Override
            public boolean isLocked() {
                return locked[0];
            }

            @Override
            public DisplaySettings displaySettings() {
                return null;
            }
        }), (selection, drop) -> canDrop.add(drop));

        source.startDrag();
        locked[0] = true;
        source.startDrag();
        locked[0] = false;
        source.startDrag();

        assertEquals(List.of(true, false, true), canDrop);
    }
}

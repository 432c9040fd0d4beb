/*
 * Drives SampleFilesDragDataExporter through drag enter, over and drop with a DragDataSet of two
 * sample files, the second built with a true flag that keeps it out of the resolved file list. A
 * fake window supplies a theme and a PopupLayer that records each show, with its position cast to
 * whole numbers, and each leave. The layer also keeps the last content, so imageText can read the
 * first label of the drag image layout. The tests check the bouncing and ready labels, the
 * resolved uri-list data, and that cancelling a bounce after a drop resolves the provider with
 * null data.
 */
package com.drarovan.flt.widget.core.dnd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.FileLocation;
import com.drarovan.windowing_system.PopupLayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.BackgroundStyle;
import unnamed.Color;
import unnamed.DragDataProvider;
import unnamed.DragDataSet;
import unnamed.DragHost;
import unnamed.FileListSelection;
import unnamed.Layout;
import unnamed.PopupStyles;
import unnamed.TextLabel;
import unnamed.TextStyle;
import unnamed.Theme;

class SampleFilesDragDataExporterTest {
    /** The popup layer of the host's window: what it shows, and each show and leave. */
    private final List<String> shown = new ArrayList<>();
    /**
     * This is the last content passed to update; imageText casts it to Layout, so it is only
     * usable after the first show.
     */
    private Object content;

    private final PopupLayer layer = new PopupLayer() {
        @Override
        public void update(double x, double y, Object newContent) {
            content = newContent;
            shown.add("show " + (long) x + "," + (long) y);
        }

        @Override
        public void leave(Object oldContent) {
            shown.add("leave");
        }

        @Override
        public void activate(Object newContent) {
            shown.add("activate");
        }
    };

    private final Theme theme = new Theme(new PopupStyles(new BackgroundStyle(new Color(0xFF202020)),
            new TextStyle("Sans", 11), new Color(0xFF808080)));

    /**
     * The supplier builds a new window object on every call, but every one returns the same theme
     * and layer fields.
     */
    private final SampleFilesDragDataExporter exporter = new SampleFilesDragDataExporter(() -> new DragHost.Window() {
        @Override
        public Theme getTheme() {
            return theme;
        }

        @Override
        public PopupLayer getPopupLayer() {
            return layer;
        }
    });

    /**
     * Only the first file comes back from getAll in the first test, so the true passed for the
     * second location is what excludes it.
     */
    private final DragDataSet drag = new DragDataSet(List.of(new FileListSelection(List.of(
            new FileLocation(new File("/samples/kick one.wav")), new FileLocation(new File("/samples/snare.wav"), true)))));

    private String imageText() {
        return ((TextLabel) ((Layout) content).children().get(0)).getText();
    }

    @Test
    void theDragImageTellsTheBounceStateAndTheResolvedUrisSkipExcludedFiles() {
        exporter.onDragEnter(drag);
        final DragDataProvider provider = drag.getProvider("text/uri-list");
        // The image appears 16 to the right of and 24 below the pointer, rounded to whole pixels:
        // 100.4 gives 116 and 50.6 gives 75, and the second test's 10,10 gives 26,34.
        exporter.onDragOver(drag, 100.4, 50.6);
        assertEquals("drag_to_other_application.bouncing", imageText());

        // A one-element array lets the lambda count calls. The count is already 1 on the next
        // line, so whenReady runs the callback at once here, with no drop.
        final int[] ready = { 0 };
        provider.whenReady(() -> ready[0]++);

        assertEquals(1, ready[0]);
        assertEquals("drag_to_other_application.ready", imageText());
        assertEquals(List.of(new File("/samples/kick one.wav")), provider.getData().getAll(File.class));
        // The switch from the bouncing label to the ready label adds no second show.
        assertEquals(List.of("show 116,75"), shown);
    }

    @Test
    void cancellingADroppedBounceResolvesWithNoDataAndHidesTheImage() {
        exporter.onDragEnter(drag);
        final DragDataProvider provider = drag.getProvider("text/uri-list");
        exporter.onDragOver(drag, 10, 10);
        exporter.onDrop(drag);

        // cancelBounce returns true while a bounce is pending. Afterwards the provider is resolved
        // with null data, and a second call returns false.
        assertTrue(exporter.cancelBounce());

        assertTrue(provider.isResolved());
        assertNull(provider.getData());
        // Over the drag over, drop and cancel, the popup is shown at 26,34 and left twice, each
        // show followed by its leave.
        assertEquals(List.of("show 26,34", "leave", "show 26,34", "leave"), shown);
        assertFalse(exporter.cancelBounce());
    }
}

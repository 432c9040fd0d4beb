/*
 * Runs GUI toolkit smoke tests. Windows and popups are built inside get, made visible and then
 * disposed through separate exec calls. Text containing surrogate pairs and an unpaired surrogate
 * is shown in a scrolling window. Every font set's face and source files are loaded from the
 * localizer's file system, and each font set's choice of font index for Latin, CJK and mixed
 * strings is checked.
 */
package com.drarovan.widget.tests;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.graphics.FontFile;
import com.drarovan.graphics.FontLoader;
import com.drarovan.graphics.FontSource;
import com.drarovan.graphics.FontSourceFactory;
import com.drarovan.graphics.Node;
import com.drarovan.base.geom.Size;
import com.drarovan.windowing_system.Screen;

import java.io.IOException;

import unnamed.GuiToolkitTestChecks;
import unnamed.FileEntry;
import unnamed.FileSystem;
import unnamed.FontSets;
import unnamed.ImportTrackHolderE;
import unnamed.Localizer;
import unnamed.Placement;
import unnamed.Popup;
import unnamed.Text;
import unnamed.Theme;
import unnamed.Window;

/**
 * Tests of various features in the GUI toolkit.
 */
@TestCategory(name="Platform")
public class GUIToolkitTests extends AnnotationBasedTest {
    @TestMethod
    public void testShowTextWithSurrogatePairs() {
        // The first two values are above 0xFFFF, so each becomes a surrogate pair of two chars,
        // and the other five values take one char each: 2 + 2 + 5 = 9, which the next check
        // expects.
        String s = new String(new int[] { 0x010000, 0x01f355, 0x48, 0x45, 0x4c, 0x4c, 0x4f }, 0, 7);

        check("is multi char encoding", s.length()).isEqualTo(9);

        showWindowWithText(s);
    }

    @TestMethod
    public void testShowTextWithInvalidData() {
        // The string starts with 0xd800, a high surrogate that no low surrogate follows, so the
        // window must cope with malformed UTF-16 in both its content and its title.
        showWindowWithText(new String(new char[] { 0xd800, 0x48, 0x45, 0x4c, 0x4c, 0x4f }));
    }

    private void showWindowWithText(String text) {
        // The widgets are built inside get, and the window is then shown and disposed in two
        // separate exec calls.
        Window window = get(() -> {
            Window windowToReturn = Window.create();
            windowToReturn.setTheme(Theme.DEFAULT);
            windowToReturn.setSize(new Size(600L, 600L));

            Text textWidget = Text.of(text);
            // Scaling the text to half size in both directions while the panel scrolls on both
            // axes lets long or odd text render without enlarging the 600 by 600 window.
            textWidget.setScaleX(0.5f);
            textWidget.setScaleY(0.5f);
            ImportTrackHolderE scrollablePanel = ImportTrackHolderE.create(textWidget, true, true);
            windowToReturn.setContent(scrollablePanel);
            windowToReturn.setTitle(text);
            return windowToReturn;
        });

        exec(() -> window.setVisible(true));
        exec(() -> window.dispose());
    }

    @TestMethod
    public void testShowEmptyPopupWindow() {
        Popup w = get(() -> {
            Popup windowToReturn = Popup.create();
            Screen screen = Localizer.instance().getScreen();
            windowToReturn.setPlacement(new Placement(screen, 0L, 0L, false));
            return windowToReturn;
        });

        exec(() -> w.setVisible(true));
        exec(() -> w.dispose());
    }

    @TestMethod
    public void testCreateAndShowLotsOfWindowWidgets() {
        // Runs 1000 rounds of create, show and dispose, labelling each window with its round
        // number from 1 to 1000.
        for (int i = 0; i < 10 * 100; i++) {
            final int count = i + 1;

            Window w = get(() -> {
                return createWindow(count);
            });

            exec(() -> w.setVisible(true));
            exec(() -> w.dispose());
        }
    }

    private Window createWindow(int count) {
        // The assert requires this method to run on the event dispatch thread, which is why
        // callers only invoke it inside get.
        assert GuiToolkitTestChecks.check(isEventDispatchThread());

        Window windowToReturn = Window.create();
        windowToReturn.setContent(ImportTrackHolderE.create(Text.labelOf(String.valueOf(count)), true, true));
        windowToReturn.setTheme(Theme.DEFAULT);
        windowToReturn.setSize(new Size(600L, 600L));
        return windowToReturn;
    }

    @TestMethod
    public void testCreateAndShowLotsOfPopupWindowWidgets() {
        for (int i = 0; i < 10 * 100; i++) {
            final int count = i + 1;

            Popup w = get(() -> {
                return createPopupWindow(count);
            });

            exec(() -> w.setVisible(true));
            exec(() -> w.dispose());
        }
    }

    @TestMethod
    public void testCanLoadAllFontSets() {
        FileSystem fs = Localizer.instance().getFileSystem();

        FontSourceLoader loader = new FontSourceLoader(fs);

        for (Node fontSet : FontSets.all()) {
            try {
                // Loading the whole face goes through FontSourceLoader, which resolves each lookup
                // string as a path in the file system.
                check("Font face loaded from font set", Localizer.instance().getScreen().getFonts().loadFontFace(fontSet, loader)).isNotNull();
            } catch (IOException e) {
                fail("Loading font set " + fontSet.getName() + " threw an exception", e);
            }

            // Each source file of the set is also loaded on its own from its raw bytes, so a
            // failure names the exact file and set.
            for (int i = 0; i < fontSet.getSourceCount(); i++) {
                FontFile b = fontSet.getSource(i);

                FileEntry file = new FileEntry(fs, b.getPath());

                try {
                    FontSource font = Localizer.instance().getScreen().getFonts().loadFontSource(file.readContents());

                    check("Can load font source " + b.getPath() + " for font set " + fontSet.getName(), font).isNotNull();

                    // Each successfully loaded source is disposed right after the null check, so
                    // sources are not kept across iterations.
                    font.dispose();
                } catch (IOException e) {
                    fail("Loading font source " + b.getPath() + " for font set " + fontSet.getName() + " threw an exception", e);
                }
            }
        }
    }

    @TestMethod
    public void testFontSetsCanRenderStrings() {
        for (Node fontSet : FontSets.all()) {
            // Plain Latin text is expected to resolve to font index 0 in every set.
            check(fontSet.getName(), fontSet.fontIndexFor("hello")).isEqualTo(0);

            // The CJK text is expected to need a font other than index 0.
            check(fontSet.getName(), fontSet.fontIndexFor("戸田駅")).isNotEqualTo(0);

            // The test expects -1 when Latin and CJK are mixed in one string.
            check(fontSet.getName(), fontSet.fontIndexFor("戸田駅hello")).isEqualTo(-1);
        }
    }

    private Popup createPopupWindow(int count) {
        assert GuiToolkitTestChecks.check(isEventDispatchThread());

        Popup windowToReturn = Popup.create();
        windowToReturn.setContent(ImportTrackHolderE.create(Text.labelOf(String.valueOf(count)), true, true));

        Screen screen = Localizer.instance().getScreen();
        windowToReturn.setPlacement(new Placement(screen, 0L, 0L, false));
        windowToReturn.setSize(new Size(600L, 600L));
        return windowToReturn;
    }

    /**
     * Font loader that reads font bytes from the file system it was given, treating the lookup
     * string as a file path. release disposes the source.
     */
    class FontSourceLoader implements FontLoader {
        final FileSystem fileSystem;

        FontSourceLoader(FileSystem fs) {
            this.fileSystem = fs;
        }

        @Override
        public FontSource load(String customLookupStr, FontSourceFactory source) throws IOException {
            // Reading the file can throw IOException, which the caller receives.
            return source.loadFontSource(new FileEntry(fileSystem, customLookupStr).readContents());
        }

        @Override
        public void release(FontSource sfSource) {
            sfSource.dispose();
        }
    }
}

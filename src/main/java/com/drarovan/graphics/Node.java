/*
 * Picks, for a given text, the first font of a named set whose glyphs cover all of it. The font
 * files are read from the folder and turned into font sources by the shared Fonts object only on
 * the first call of fontIndexFor. Later calls reuse that list, and the getters work without
 * loading anything.
 */
package com.drarovan.graphics;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** A font set: fonts that text is drawn with, the first that has every glyph of a text drawing it. */
public final class Node {
    private final String name;
    private final Path folder;
    private final List<FontFile> sources;
    private final Fonts fonts;
    /**
     * Null until the first fontIndexFor call; after that, one loaded source per entry of sources,
     * in the same order, so its indices match getSource.
     */
    private List<FontSource> loaded;

    /** The font set of the font files in the folder, which the paths of the sources are below. */
    public Node(String name, Path folder, List<FontFile> sources, Fonts fonts) {
        this.name = name;
        this.folder = folder;
        this.sources = sources;
        this.fonts = fonts;
    }

    public String getName() {
        return name;
    }

    public int getSourceCount() {
        return sources.size();
    }

    public FontFile getSource(int index) {
        return sources.get(index);
    }

    /** The index of the first font of the set that has every glyph of the text, or -1 when none has. */
    public int fontIndexFor(String text) {
        if (loaded == null) {
            loaded = new ArrayList<>();
            for (FontFile source : sources) {
                try {
                    loaded.add(fonts.loadFontSource(Files.readAllBytes(folder.resolve(source.getPath()))));
                } catch (IOException e) {
                    throw new UncheckedIOException("could not load " + source.getPath() + " of font set " + name, e);
                }
            }
        }
        // canDisplayUpTo returning -1 means the whole text can be shown; e.g. with sources A and B
        // where only B covers the text, the result is 1.
        for (int i = 0; i < loaded.size(); i++)
            if (loaded.get(i).canDisplayUpTo(text) == -1)
                return i;
        return -1;
    }
}

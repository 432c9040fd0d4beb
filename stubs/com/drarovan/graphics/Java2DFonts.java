// Stand-in for the native graphics library's font engine: fonts are loaded with the JDK's Java2D.
package com.drarovan.graphics;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Loads TrueType and OpenType fonts from their files' contents. */
public final class Java2DFonts implements Fonts {
    @Override
    public FontSource loadFontSource(byte[] contents) throws IOException {
        final Font font;
        try {
            font = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(contents));
        } catch (FontFormatException e) {
            throw new IOException("not a font file: " + e.getMessage(), e);
        }
        return new FontSource() {
            @Override
            public int canDisplayUpTo(String text) {
                return font.canDisplayUpTo(text);
            }

            @Override
            public void dispose() {
            }
        };
    }

    @Override
    public List<FontSource> loadFontFace(Node fontSet, FontLoader loader) throws IOException {
        final List<FontSource> face = new ArrayList<>();
        for (int i = 0; i < fontSet.getSourceCount(); i++)
            face.add(loader.load(fontSet.getSource(i).getPath(), this));
        return face;
    }
}

package com.drarovan.graphics;

import java.io.IOException;
import java.util.List;

/** The fonts a screen draws text with. */
public interface Fonts extends FontSourceFactory {
    /** The font face of a font set: each of its files, in order, loaded through the loader. */
    List<FontSource> loadFontFace(Node fontSet, FontLoader loader) throws IOException;
}

/*
 * Turns a font file's raw bytes into a FontSource, or throws IOException.
 */
package com.drarovan.graphics;

import java.io.IOException;

/** Loads fonts from the contents of font files. */
public interface FontSourceFactory {
    FontSource loadFontSource(byte[] contents) throws IOException;
}

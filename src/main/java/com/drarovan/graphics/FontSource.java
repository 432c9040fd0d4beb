/*
 * A loaded font that reports glyph coverage for a text and can be disposed.
 */
package com.drarovan.graphics;

/** A font loaded from a font file's contents; dispose releases it. */
public interface FontSource {
    /** The index of the first character of the text the font has no glyph for, or -1 when it has all. */
    int canDisplayUpTo(String text);

    void dispose();
}

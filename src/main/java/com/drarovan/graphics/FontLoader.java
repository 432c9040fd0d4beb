/*
 * A two-step contract: load a font by lookup string through a factory, then release it.
 */
package com.drarovan.graphics;

import java.io.IOException;

/** Finds the font a font set names by its lookup string, and releases it when it is no longer used. */
public interface FontLoader {
    FontSource load(String lookup, FontSourceFactory source) throws IOException;

    void release(FontSource source);
}

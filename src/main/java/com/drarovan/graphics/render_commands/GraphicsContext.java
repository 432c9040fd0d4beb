package com.drarovan.graphics.render_commands;

import java.io.File;
import java.io.IOException;

/** What a display draws through: a picture is begun at a size, drawn into, and can be written out. */
public interface GraphicsContext {
    /** Starts a picture of the size in pixels; widgets draw into what this gives. */
    com.drarovan.graphics.GraphicsContext beginFrame(int width, int height);

    /** Moves where the next drawing lands by the offsets, in pixels. */
    void translate(double dx, double dy);

    /** Writes the picture as a PNG file. */
    void writePng(File file) throws IOException;
}

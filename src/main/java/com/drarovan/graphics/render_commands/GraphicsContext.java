package com.drarovan.graphics.render_commands;

/** What a display draws through. */
public interface GraphicsContext {
}

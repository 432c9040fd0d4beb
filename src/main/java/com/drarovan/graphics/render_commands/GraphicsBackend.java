package com.drarovan.graphics.render_commands;

/** A loaded graphics backend. */
public interface GraphicsBackend {
}

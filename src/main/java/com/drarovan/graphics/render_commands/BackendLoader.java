/*
 * Names a backend, reports whether it is present here, and creates it.
 */
package com.drarovan.graphics.render_commands;

/** Loads one graphics backend, if this machine has it. */
public interface BackendLoader {
  String getName();

  boolean isAvailable();

  GraphicsBackend create();
}

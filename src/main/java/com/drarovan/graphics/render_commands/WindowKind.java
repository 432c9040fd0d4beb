/*
 * Native window kinds; as ordinals are passed on, reordering changes meaning.
 */
package com.drarovan.graphics.render_commands;

/** What a native window is for; the windowing system passes it on by ordinal. */
public enum WindowKind {
  TITLED,
  POPUP
}

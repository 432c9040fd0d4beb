package com.drarovan.graphics;

/** A pointer (mouse, pen or touch) event. */
public interface PointerEvent {
}

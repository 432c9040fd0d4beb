package com.drarovan.graphics;

/** The kind of gesture a pointer event belongs to. */
public interface GestureType {
}

package com.drarovan.windowing_system;

/** The direction a display lays text and controls out in. */
public enum LayoutDirection {
    LTR
}

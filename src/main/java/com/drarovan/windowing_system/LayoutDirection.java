package com.drarovan.windowing_system;

/** The direction a display lays text and controls out in. */
public enum LayoutDirection {
    LTR,
    /** Dialogs put the cancel button first and "no" before "yes". */
    CANCEL_FIRST
}

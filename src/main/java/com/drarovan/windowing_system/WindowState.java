package com.drarovan.windowing_system;

/**
 * Represents the state in which a top level window can be.
 */
public enum WindowState {
    NORMAL,
    MAXIMIZED,
    MINIMIZED,
    FULLSCREEN
}

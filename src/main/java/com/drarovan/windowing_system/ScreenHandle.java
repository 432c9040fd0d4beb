package com.drarovan.windowing_system;

/** A windowing system's own handle for a screen. */
public interface ScreenHandle {
}

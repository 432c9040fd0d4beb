package com.drarovan.windowing_system;

/** A windowing system's handle for a popup window. */
public interface PopupWindowHandle {
}

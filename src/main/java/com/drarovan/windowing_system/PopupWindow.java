/*
 * A read-only view of a popup: whether it is open, which layer it uses, and its content.
 */
package com.drarovan.windowing_system;

/** A popup the display shows over a window. */
public interface PopupWindow {
    boolean isOpen();

    PopupLayer getLayer();

    Object getContent();
}

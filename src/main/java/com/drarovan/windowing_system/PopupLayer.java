/*
 * Receives moves, leaves and activations of popup content; update gives the position as doubles.
 */
package com.drarovan.windowing_system;

/** The layer a popup's content is shown in. */
public interface PopupLayer {
    void update(double x, double y, Object content);

    void leave(Object content);

    void activate(Object content);
}

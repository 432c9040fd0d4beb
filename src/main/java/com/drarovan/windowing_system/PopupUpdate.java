/*
 * An immutable snapshot of a popup's visibility and pointer position. The class is
 * package-private, so only this package builds or reads it. Its fields are final, so a newer
 * change needs a new instance rather than an edit.
 */
package com.drarovan.windowing_system;

/** The newest hover change of a popup, waiting to be applied on the event thread. */
final class PopupUpdate {
    private final PopupWindow popup;
    private final boolean visible;
    private final double x;
    private final double y;

    PopupUpdate(PopupWindow popup, boolean visible, double x, double y) {
        this.popup = popup;
        this.visible = visible;
        this.x = x;
        this.y = y;
    }

    PopupWindow getPopup() {
        return popup;
    }

    boolean isVisible() {
        return visible;
    }

    double getX() {
        return x;
    }

    double getY() {
        return y;
    }
}

/*
 * Declares what a windowing system offers for a top-level window: showing and hiding, disposal,
 * position and size, maximizing, the cursor, popups, gesture and button dispatch, and drags.
 */
package com.drarovan.windowing_system;

import com.drarovan.graphics.GestureType;
import com.drarovan.graphics.PointerEvent;

import unnamed.Payload;
import unnamed.PopupSpec;

/** A windowing system's handle for a top-level window. */
public interface TopLevelWindowHandle {
    void show();

    void hide();

    /** Releases the native window; the handle shows nothing after it. */
    void dispose();

    Display getDisplay();

    boolean isMaximized();

    void setMaximized(boolean max);

    ScreenHandle getParentHandle();

    int getWidth();

    int getHeight();

    int getX();

    int getY();

    long getHandleId();

    /**
     * Takes doubles, while the position getters return ints.
     */
    void moveTo(double x, double y);

    void setCursor(Cursor cursor, int hotSpotX, int hotSpotY);

    GestureType getGestureType(PointerEvent event);

    void openPopup(PopupLayer layer, PopupSpec popup, boolean reverted, int alignment);

    void dispatchGesture(int type, PenTouchGesture gestureType, int x, int y);

    void dispatchButton(int type, boolean dbClick, int x, int y);

    void startDrag(Payload payload);
}

/*
 * Top-level window handle with no native window, returned by createInvisibleHandle and by the base
 * createWindowHandle. It reports its owning display, zero position, size and id, and no parent.
 * Show, hide, move, cursor, maximize and drag requests do nothing. Popup, gesture and button
 * dispatch throw IllegalStateException, so callers must not send popups or input to it.
 */
package com.drarovan.windowing_system;

import com.drarovan.graphics.PointerEvent;

import unnamed.Payload;
import unnamed.PopupSpec;

class InvisibleWindowHandle implements TopLevelWindowHandle {

    private final Display owner;

    public InvisibleWindowHandle(Display owner) {
        this.owner = owner;
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public Display getDisplay() {
        return owner;
    }

    /**
     * Always reports not maximized, because setMaximized keeps nothing.
     */
    @Override
    public boolean isMaximized() {
        return false;
    }

    @Override
    public void setMaximized(boolean max) {
    }

    @Override
    public ScreenHandle getParentHandle() {
        return null;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public int getHeight() {
        return 0;
    }

    @Override
    public int getX() {
        return 0;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public long getHandleId() {
        return 0L;
    }

    @Override
    public void moveTo(double x, double y) {
    }

    @Override
    public void setCursor(Cursor cursor, int hotSpotX, int hotSpotY) {
    }

    @Override
    public com.drarovan.graphics.GestureType getGestureType(PointerEvent event) {
        return null;
    }

    @Override
    public void openPopup(PopupLayer layer, PopupSpec popup, boolean reverted, int alignment) {
        throw new IllegalStateException();
    }

    @Override
    public void dispatchGesture(int type, PenTouchGesture gestureType, int x, int y) {
        throw new IllegalStateException();
    }

    @Override
    public void dispatchButton(int type, boolean dbClick, int x, int y) {
        throw new IllegalStateException();
    }

    /**
     * The payload is not stored and no drag begins.
     */
    @Override
    public void startDrag(final Payload payload) {
    }
}

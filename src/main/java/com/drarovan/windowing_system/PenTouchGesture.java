/*
 * Pen and touch gesture kinds, each with a fixed integer code from getValue: 0 to 4 for pen and 5
 * to 10 for touch.
 */
package com.drarovan.windowing_system;

public enum PenTouchGesture {
    PenTap(0),
    PenDoubleTap(1),
    PenRightTap(2),
    PenPressAndHold(3),
    PenPressAndHoldAbort(4),

    TouchTap(5),
    TouchDoubleTap(6),
    TouchRightTap(7),
    TouchPressAndHold(8),
    TouchPressAndHoldAbort(9),
    TouchPressAndTap(10),
    ;

    private final int value;

    PenTouchGesture(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

/*
 * Holds a bit mask of held buttons; anyPressed is true for any nonzero mask.
 */
package unnamed;

/** The mouse buttons held down, one bit per button. */
public final class MouseButtons {
    private final int pressedMask;

    public MouseButtons(int pressedMask) {
        this.pressedMask = pressedMask;
    }

    public boolean anyPressed() {
        return pressedMask != 0;
    }
}

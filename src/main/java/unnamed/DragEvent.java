/*
 * Carries a drag's position and flags. The held keys and the snap grid start as NONE and null and
 * are set afterwards through snapTo.
 */
package unnamed;

/** A pointer drag on a widget, at a point in the widget's coordinates. */
public class DragEvent {
    private final double x;
    private final double y;

    private final boolean last;
    private final boolean cancelled;
    private final Object dragTarget;
    private Modifiers modifiers = Modifiers.NONE;
    private Grid snapSetting;

    public DragEvent(final double x, final double y) {
        // A plain drag: not the last one, not cancelled, and with no target.
        this(x, y, false, false, null);
    }

    /** The last drag of a gesture, or one that cancels it, over the widget dragTarget. */
    public DragEvent(final double x, final double y, final boolean last, final boolean cancelled, final Object dragTarget) {
        this.x = x;
        this.y = y;
        this.last = last;
        this.cancelled = cancelled;
        this.dragTarget = dragTarget;
    }

    public boolean isFinal() {
        return last;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public Object getDragTarget() {
        return dragTarget;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /** The keys held during the drag (none unless set). */
    public Modifiers getModifiers() {
        return modifiers;
    }

    /** The grid the drag snaps to, or null when it snaps to none. */
    public Grid getSnapSetting() {
        return snapSetting;
    }

    /** The drag, made with the keys held and snapping to the grid (null: to none). */
    public DragEvent snapTo(final Modifiers modifiers, final Grid snapSetting) {
        // Changes this event in place and returns it rather than a copy, so every holder of the
        // event sees the new keys and grid; calling it again overwrites both.
        this.modifiers = modifiers;
        this.snapSetting = snapSetting;
        return this;
    }
}

/*
 * A read-only view of a visited point: its value, its same-time peer and two flags that limit what
 * can be done with it.
 */
package unnamed;

/**
 * An automation point as a timeline visits it: its value, and its peer, the other point at the
 * same time (where the curve jumps), which may be locked or not selectable.
 */
public interface PointLink
{
    double getValue();

    /** The other point at this point's time, or null. */
    PointLink getPeer();

    boolean isSelectable();

    boolean isLocked();
}

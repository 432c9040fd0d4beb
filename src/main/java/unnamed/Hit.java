/*
 * Gives callers the positioned point a hit carries on its clip's timeline.
 */
package unnamed;

/** A hit of a clip: the point, on the clip's timeline, that moves with it (none for some hits). */
public interface Hit {
    PositionedItem getPoint();
}

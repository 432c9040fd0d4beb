/*
 * An item that reports its position in beats as a double.
 */
package unnamed;

/** An item at a position, in beats. */
public interface PositionedItem {
    double getPosition();
}

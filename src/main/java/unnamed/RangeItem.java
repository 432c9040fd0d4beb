/*
 * A start and an end in beats with setters, and a copy; only setStart takes an undo flag and an
 * element.
 */
package unnamed;

/** An item of a lane that spans from a start to an end, in beats. */
public interface RangeItem {
    double getStart();

    double getEnd();

    /** Moves the start to start; recorded for undo when record. */
    void setStart(double start, boolean record, Element element);

    void setEnd(double end);

    /** A copy of the item, in no lane. */
    Object copy();
}

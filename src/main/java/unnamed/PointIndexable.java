/*
 * Only the segment's two ends are exposed to the index.
 */
package unnamed;

/** A segment of a lane that a PointIndex finds: it spans start to end. */
public interface PointIndexable
{
    double getStart();

    double getEnd();
}

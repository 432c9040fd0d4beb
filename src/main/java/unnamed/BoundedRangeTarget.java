/*
 * Callback interface. Each range or section begins and ends with a call carrying a start, a width
 * and a descriptor of its kind; hitsEvent answers a hit test at a point.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;

/**
 * A timeline that a band selection of events runs over: it is told where ranges and sections of
 * the timeline begin and end, and decides whether an event is hit by the pointer.
 */
public interface BoundedRangeTarget
{
    void beginRange(double start, double width, RangeDescriptor type);

    void endRange(double start, double width, RangeDescriptor type);

    /**
     * Sections take a SectionDescriptor and ranges a RangeDescriptor, so the two kinds arrive
     * through separate methods.
     */
    void beginSection(double start, double width, SectionDescriptor type);

    void endSection(double start, double width, SectionDescriptor type);

    /** Whether the event, drawn at where with the value, lies under the pointer. */
    boolean hitsEvent(EventTarget event, double where, double value, DoublePoint pointer);
}

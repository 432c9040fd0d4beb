/*
 * Begin and end callbacks for ranges and for sections, each given a start, a width and a
 * descriptor, and one callback per event with its position, value, offset, length and selection
 * state.
 */
package unnamed;

/** Visits the ranges, sections and events of a timeline in order. */
public interface RangeEventVisitor
{
    void beginRange(double start, double width, RangeDescriptor type);

    void endRange(double start, double width, RangeDescriptor type);

    void beginSection(double start, double width, SectionDescriptor type);

    void endSection(double start, double width, SectionDescriptor type);

    void visitEvent(EventTarget event, double where, double value, double offset, double length, boolean selected);
}

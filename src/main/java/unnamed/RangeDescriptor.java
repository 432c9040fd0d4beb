package unnamed;

/** The kind of a range of the timeline that a RangeEventVisitor enters. */
public interface RangeDescriptor
{
}

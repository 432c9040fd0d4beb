package unnamed;

/** The kind of a section of the timeline that a RangeEventVisitor enters. */
public interface SectionDescriptor
{
}

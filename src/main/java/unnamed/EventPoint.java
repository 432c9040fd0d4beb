package unnamed;

/** A point of an event (or of no event) that a PointEventVisitor visits. */
public interface EventPoint
{
}

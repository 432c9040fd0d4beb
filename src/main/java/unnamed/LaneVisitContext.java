package unnamed;

/** The lane a PointEventVisitor is in. */
public interface LaneVisitContext
{
}

package unnamed;

/** A place on a lane of the arranger or a row of the mixer that a cursor can stand on. */
public interface LaneNode
{
    /** The lane (or row) the node is on. */
    ViewHost getHost();
}

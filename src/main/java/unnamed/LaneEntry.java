package unnamed;

/** An item a lane or an event container holds: a clip. */
public interface LaneEntry {
}

package unnamed;

/** A note of a lane. */
public interface NoteItem extends LaneItem {
}

package unnamed;

/** A reference to a timeline that events are laid out on. */
public interface TimelineRef {
}

package unnamed;

/** The state of an event (where it is and what it plays) that a copy of it takes over. */
public interface EventState {
}

package unnamed;

/** An event that a {@link Condition} accepts or refuses. */
public interface Event {
}

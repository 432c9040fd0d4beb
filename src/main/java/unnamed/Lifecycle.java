package unnamed;

/** Something with a life of its own among the event handlers, such as a {@link Condition}. */
public interface Lifecycle {
}

package unnamed;

/** The context in which a {@link Condition} judges an event. */
public interface Context2 {
}

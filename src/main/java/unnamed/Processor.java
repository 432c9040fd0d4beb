package unnamed;

/** Something that takes part in handling events, such as a {@link Condition}. */
public interface Processor {
}

package unnamed;

/** The reference an asynchronous operation is tracked by (see AsyncOperation). */
public interface TrackedReference {
}

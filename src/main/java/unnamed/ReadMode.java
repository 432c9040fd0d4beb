package unnamed;

/** How a clip is read from a resource. */
public interface ReadMode {
}

package unnamed;

/** The root of the objects a source belongs to. */
public interface RootNode {
}

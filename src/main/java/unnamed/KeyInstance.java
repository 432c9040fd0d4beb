package unnamed;

/** The instance an {@link ExtensionKey} creates for a target. */
public interface KeyInstance {
}

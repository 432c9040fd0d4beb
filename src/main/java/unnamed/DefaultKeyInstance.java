/*
 * An immutable pair of a selection target and an extension key, both fixed by the constructor.
 */
package unnamed;

/** The instance of an extension key for one target, holding nothing beyond the two. */
public final class DefaultKeyInstance implements KeyInstance {
    private final ItemSelection target;
    private final ExtensionKey key;

    public DefaultKeyInstance(final ItemSelection target, final ExtensionKey key) {
        this.target = target;
        this.key = key;
    }
}

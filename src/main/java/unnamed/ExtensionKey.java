package unnamed;

/**
 * The key an extension is made under for objects of its target class: it binds what the
 * extension needs and creates the extension's instance. Two keys are the same key when they are
 * of one class and {@link #keyEquals} says so.
 */
public abstract class ExtensionKey {

    /** Whether the other key, of this key's class, is the same key. */
    protected abstract boolean keyEquals(ExtensionKey other);

    /** The class of the objects the extension is made for. */
    public abstract Class getTargetClass();

    protected abstract KeyInstance createInstance(ItemSelection target, Bindings bindings);

    @Override
    public final boolean equals(final Object other) {
        return other == this || other != null && other.getClass() == getClass() && keyEquals((ExtensionKey) other);
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}

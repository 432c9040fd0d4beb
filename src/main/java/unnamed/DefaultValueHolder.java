/*
 * Holds the default value given at construction and always returns it from getValue, alongside the
 * range descriptor it was made with.
 */
package unnamed;

/** A value that starts at its default, within the range its descriptor gives. */
public class DefaultValueHolder implements ValueHolder2 {
    private final Object value;
    private final ModelDescriptor range;

    public DefaultValueHolder(final Object defaultValue, final ModelDescriptor range) {
        this.value = defaultValue;
        this.range = range;
    }

    @Override
    public Object getValue() {
        return value;
    }
}

/*
 * Subclasses supply computeValue, and getValue calls it afresh on each read, so nothing is cached
 * between reads.
 */
package unnamed;

/** A value computed from other values, as they are when it is read. */
public abstract class ComputedValue implements ValueBinding {
    private final ValueBinding[] sources;

    protected ComputedValue(final ValueBinding... sources) {
        this.sources = sources;
    }

    public abstract Object computeValue();

    @Override
    public Object getValue() {
        return computeValue();
    }
}

/*
 * Any value other than Boolean.TRUE, null included, counts as false; second is read only when
 * first is true.
 */
package unnamed;

/** True while both values are true. */
public record AndValue(ValueBinding first, ValueBinding second) implements ObservableValue {
    @Override
    public Object getValue() {
        return Boolean.TRUE.equals(first.getValue()) && Boolean.TRUE.equals(second.getValue());
    }
}

/*
 * A record whose one component is the value; isObservable is false because that value never
 * changes.
 */
package unnamed;

/** A value that never changes. */
public record ConstantValue(Object getValue) implements ObservableValue {
    @Override
    public boolean isObservable() {
        return false;
    }
}

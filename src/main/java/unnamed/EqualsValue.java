/*
 * An observable boolean that is true while the two bindings' current values are equal; two null
 * values count as equal.
 */
package unnamed;

import java.util.Objects;

/** True while the two values are equal. */
public record EqualsValue(ValueBinding first, ValueBinding second) implements ObservableValue {
    @Override
    public Object getValue() {
        return Objects.equals(first.getValue(), second.getValue());
    }
}

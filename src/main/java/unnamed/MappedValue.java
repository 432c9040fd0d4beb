/*
 * Read-only view that applies the mapping anew on every read, so it always follows the source's
 * current value.
 */
package unnamed;

import java.util.function.Function;

/** The value the function makes of another value, as it is when read. */
public record MappedValue(ValueBinding source, Function mapping) implements ValueBinding {
    @Override
    public Object getValue() {
        return mapping.apply(source.getValue());
    }
}

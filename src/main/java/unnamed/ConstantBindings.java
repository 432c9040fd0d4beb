/*
 * Static helpers only; the private constructor stops anyone making an instance.
 */
package unnamed;

/** Bindings to values that never change. */
public final class ConstantBindings {
    private ConstantBindings() {
    }

    public static ValueBinding of(final boolean value) {
        return new ValueBinding() {
            @Override
            public Object getValue() {
                // The boolean is boxed to a Boolean on each read.
                return value;
            }

            @Override
            public boolean isObservable() {
                // Reports false so that a reader knows the value never changes and need not watch
                // it.
                return false;
            }
        };
    }
}

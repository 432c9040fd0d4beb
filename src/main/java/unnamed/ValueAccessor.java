/*
 * Reads and writes one value of a model object through two pairs of names that delegate to each
 * other. An implementation must override at least one method of each pair, because the defaults
 * only call their partner.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * Reads and writes one value of a model object (see DoubleParameterAdapter, IntegerValueAdapter).
 * get and set are getValue and setValue under other names: an accessor implements one pair.
 */
public interface ValueAccessor {
    default Object get(final ModelRef model) {
        // Forwards to getValue, which by default forwards back to get.
        return getValue(model);
    }

    default void set(final ModelRef model, final Object value) {
        setValue(model, value);
    }

    default Object getValue(final ModelRef model) {
        return get(model);
    }

    default void setValue(final ModelRef model, final Object value) {
        set(model, value);
    }

    /**
     * A parameter whose raw value packs an int with its minimum (see IntPacking), as an
     * IntegerValueAdapter reads and writes it. The lane group's context is another thing under
     * this name.
     */
    interface HitTarget {
        /**
         * Returns the raw value with its minimum packed in, as stored.
         */
        long getRawValue();

        void setRawValue(long rawValue);
    }
}

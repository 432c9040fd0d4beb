/*
 * Keeps an unmodifiable prefix of a value array for a choice parameter.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The choices a choice parameter offers, in order.
 */
public final class ChoiceList {
    final List<Object> choices;

    private ChoiceList(List<Object> choices) {
        this.choices = choices;
    }

    /** The first count of the values. */
    public static ChoiceList of(Object[] values, int count) {
        // The assert runs only when assertions are enabled. Without it, a count of 0 gives an
        // empty list, and a count above the length throws from subList.
        assert DocumentMasterChecks.checkMajor(count > 0 && count <= values.length);
        return new ChoiceList(List.copyOf(Arrays.asList(values).subList(0, count)));
    }
}

/*
 * Constants only; the private constructor keeps the class from being instantiated.
 */
package unnamed;

/** What keyword filters take unless they say otherwise. */
public final class FilterDefaults {
    /** The comparisons a keyword takes by default: equal and not equal. */
    public static final Comparison[] DEFAULT_COMPARISONS = { Comparison.EQUALS, Comparison.NOT_EQUALS };

    private FilterDefaults() {
    }
}

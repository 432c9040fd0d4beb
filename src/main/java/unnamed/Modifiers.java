/*
 * Caches all sixteen combinations of four modifier bits when the class loads and hands them out
 * through fromMask, so set operations only combine masks and index the cache.
 */
package unnamed;

/**
 * A set of modifier keys held with an input (SHIFT, CONTROL, ALT, META), kept as a bit mask. There
 * is one instance per set, so two sets compare equal with ==.
 */
public final class Modifiers
{
    private static final Modifiers[] SETS = new Modifiers[16];

    /**
     * Must stay above the named constants: static initializers run in text order, and fromMask
     * would otherwise return null entries.
     */
    static
    {
        for (int mask = 0; mask < SETS.length; mask++)
        {
            SETS[mask] = new Modifiers(mask);
        }
    }

    public static final Modifiers NONE = fromMask(0);
    public static final Modifiers SHIFT = fromMask(1);
    public static final Modifiers CONTROL = fromMask(2);
    public static final Modifiers ALT = fromMask(4);
    public static final Modifiers META = fromMask(8);
    public static final Modifiers META_ALT = fromMask(8 | 4);

    private final int mask;

    private Modifiers(final int mask)
    {
        this.mask = mask;
    }

    /** The set of the keys whose bits the mask has (SHIFT 1, CONTROL 2, ALT 4, META 8). */
    public static Modifiers fromMask(final int mask)
    {
        if (mask < 0 || mask >= SETS.length)
        {
            throw new IllegalArgumentException("No modifier set has the mask " + mask);
        }
        return SETS[mask];
    }

    /** Whether every key of the other set is in this one. */
    public boolean contains(final Modifiers other)
    {
        // Example: SHIFT|ALT (mask 5) contains SHIFT since 5 & 1 == 1, and excludes CONTROL since
        // 5 & 2 == 0.
        return (mask & other.mask) == other.mask;
    }

    /** Whether no key of the other set is in this one. */
    public boolean excludes(final Modifiers other)
    {
        return (mask & other.mask) == 0;
    }

    /** This set without the keys of the other. */
    public Modifiers without(final Modifiers other)
    {
        // The result is a subset of mask, so it always indexes the table; META_ALT (12) without
        // ALT (4) gives 8, which is META.
        return SETS[mask & ~other.mask];
    }
}

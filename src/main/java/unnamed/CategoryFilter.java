/*
 * Is the base of named filters: a subclass supplies match, and the constructor fixes the name for
 * the filter's life.
 */
package unnamed;

/**
 * A browser filter for one category of items, known by its name.
 */
public abstract class CategoryFilter
{
    private final String name;

    protected CategoryFilter(final String name)
    {
        this.name = name;
    }

    /** What this filter finds for the item. */
    public abstract FilterResult match(BrowserItem item, FilterContext context, FilterScope scope, boolean b);
}

/*
 * The per-item outcome of a browser filter: subclasses must implement evaluate, and may override
 * prepare, dispose and refine, whose defaults do nothing or return the match kind unchanged.
 */
package unnamed;

/**
 * What a browser filter found for one item: prepared before use, evaluated for whether the item
 * passes, and disposed when the browser drops it.
 */
public abstract class FilterResult
{
    public void prepare()
    {
    }

    protected void dispose()
    {
    }

    /** The kind of match of an item (such as a directory) whose own match kind is given. */
    protected MatchKind refine(final MatchKind matchKind)
    {
        return matchKind;
    }

    /** Whether the item passes the filter. */
    protected abstract boolean evaluate();
}

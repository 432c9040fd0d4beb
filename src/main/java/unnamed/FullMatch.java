/*
 * A filter result that always passes; one instance is shared, as the private constructor allows no
 * other.
 */
package unnamed;

/**
 * The result of a filter that the item passes as a whole. Shared, as it holds no state.
 */
public final class FullMatch extends FilterResult
{
    private static final FullMatch INSTANCE = new FullMatch();

    public static FullMatch instance()
    {
        return INSTANCE;
    }

    private FullMatch()
    {
    }

    @Override
    protected boolean evaluate()
    {
        return true;
    }
}

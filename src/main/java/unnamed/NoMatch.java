/*
 * One shared instance behind a private constructor; evaluate always answers false.
 */
package unnamed;

/**
 * The result of a filter that the item does not pass. Shared, as it holds no state.
 */
public final class NoMatch extends FilterResult
{
    private static final NoMatch INSTANCE = new NoMatch();

    public static NoMatch instance()
    {
        return INSTANCE;
    }

    private NoMatch()
    {
    }

    @Override
    protected boolean evaluate()
    {
        return false;
    }
}

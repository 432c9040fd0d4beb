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
    public void prepare()
    {
    }

    @Override
    protected void dispose()
    {
    }

    @Override
    protected MatchKind refine(final MatchKind matchKind)
    {
        return matchKind;
    }

    @Override
    protected boolean evaluate()
    {
        return false;
    }
}

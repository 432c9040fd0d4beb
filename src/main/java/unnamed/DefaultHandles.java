/*
 * A stateless singleton reached through getInstance that reports disabled and an empty span from 0
 * to 0, whatever the caller queries.
 */
package unnamed;

/** The metric of a presenter's default view: no range of its own, so it is not enabled. */
public final class DefaultHandles extends MetricHandler
{
    private static final DefaultHandles INSTANCE = new DefaultHandles();

    private DefaultHandles()
    {
    }

    public static DefaultHandles getInstance()
    {
        return INSTANCE;
    }

    @Override
    public boolean isEnabled()
    {
        return false;
    }

    @Override
    public double getStart()
    {
        return 0;
    }

    @Override
    public double getEnd()
    {
        return 0;
    }
}

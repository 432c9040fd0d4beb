package unnamed;

/**
 * The span a presenter's view measures its items against: a start, an end and the length between
 * them.
 */
public abstract class MetricHandler
{
    public abstract boolean isEnabled();

    public abstract double getStart();

    public abstract double getEnd();

    public double getLength()
    {
        return getEnd() - getStart();
    }
}

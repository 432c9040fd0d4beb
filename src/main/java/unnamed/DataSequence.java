package unnamed;

/**
 * A sequence of data points that a plot draws.
 */
public interface DataSequence
{
}

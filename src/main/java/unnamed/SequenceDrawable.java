package unnamed;

/**
 * What a plot draws for a data sequence.
 */
public interface SequenceDrawable
{
}

package unnamed;

/**
 * Draws a data sequence in its plot.
 */
public interface SequenceRenderer extends SequenceDrawable
{
}

/*
 * Holds the sequence and the plot it belongs to, and declares no methods of its own.
 */
package unnamed;

/**
 * The renderer of a data sequence in the plot that made it.
 */
final class PlotSequenceRenderer implements SequenceRenderer
{
    final DataSequence sequence;
    final PlotSource plot;

    PlotSequenceRenderer(DataSequence sequence, PlotSource plot)
    {
        this.sequence = sequence;
        this.plot = plot;
    }
}

/*
 * Two factory methods, each taking the sequence to be drawn.
 */
package unnamed;

/**
 * A plot that draws data sequences: it makes the renderer and the drawable of each.
 */
public interface PlotSource
{
    SequenceRenderer createRenderer(DataSequence sequence);

    SequenceDrawable createDrawable(DataSequence sequence);
}

/*
 * Plot component base that renders each data sequence with a PlotSequenceRenderer bound to this
 * view. It uses fixed padding of 10 on both axes and gets its bar scale from ScaleFactory.
 */
package unnamed;

public abstract class AbstractPlotView extends PlotComponent implements PlotSource
{

    protected AbstractPlotView()
    {
    }

    @Override
    public SequenceRenderer createRenderer(DataSequence sequence)
    {
        return new PlotSequenceRenderer(sequence, this);
    }

    protected final void setBounds(double width, double height)
    {
        super.resize(width, height);
        // Layout runs after the resize, so it works with the new size.
        relayout();
    }

    @Override
    public double getHorizontalPadding()
    {
        return 10D;
    }

    @Override
    public double getVerticalPadding()
    {
        return 10D;
    }

    @Override
    protected BarScale createScale(int barsInPixels, int startBar)
    {
        return ScaleFactory.create(barsInPixels, startBar);
    }

    @Override
    public SequenceDrawable createDrawable(DataSequence sequence)
    {
        // Drawables are the same renderer objects that createRenderer returns, so overriding
        // createRenderer also changes them.
        return createRenderer(sequence);
    }
}

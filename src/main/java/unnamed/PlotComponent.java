/*
 * resize stores the size and relayout builds the bar scale from it, so a new size reaches the
 * scale only after relayout; scale stays null until the first relayout.
 */
package unnamed;

/**
 * A plot of a given size: relayout fits its bar scale to the width inside its padding, from bar 0.
 */
public abstract class PlotComponent
{
    private double width;
    private double height;
    private BarScale scale;

    protected PlotComponent()
    {
    }

    protected void resize(double width, double height)
    {
        this.width = width;
        this.height = height;
    }

    protected void relayout()
    {
        // Example: width 100 with padding 10 gives 80; width 15 gives -5, which is clamped to 0;
        // 80.7 is truncated to 80.
        scale = createScale((int) Math.max(0.0, width - 2 * getHorizontalPadding()), 0);
    }

    public abstract double getHorizontalPadding();

    public abstract double getVerticalPadding();

    protected abstract BarScale createScale(int barsInPixels, int startBar);
}

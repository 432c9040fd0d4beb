/*
 * Builds a BarScale from barsInPixels and startBar, both passed through unchanged.
 */
package unnamed;

/**
 * Makes a plot's bar scale.
 */
public final class ScaleFactory
{
    private ScaleFactory()
    {
    }

    public static BarScale create(int barsInPixels, int startBar)
    {
        return new BarScale(barsInPixels, startBar);
    }
}

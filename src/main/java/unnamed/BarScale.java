/*
 * Holds the two package-private immutable values of a plot's horizontal scale, both set once in
 * the constructor.
 */
package unnamed;

/**
 * A plot's horizontal scale: barsInPixels pixels from startBar on.
 */
public final class BarScale
{
    final int barsInPixels;
    final int startBar;

    BarScale(int barsInPixels, int startBar)
    {
        this.barsInPixels = barsInPixels;
        this.startBar = startBar;
    }
}

/*
 * Holds an editor grid's switches and note order, and derives the line spacing in beats from the
 * order and the grid type.
 */
package unnamed;

/**
 * The settings of an editor's grid: on or off, adaptive (following the zoom) or fixed, the note
 * value of its lines as an order (a note of 1/2^order of a four-beat bar: 3 is an eighth) and its
 * type.
 */
public final class GridSettings
{
    private boolean enabled = true;
    private boolean adaptive = true;
    private int order = 2;
    private GridType mode = GridType.STRAIGHT;

    public void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setAdaptive(final boolean adaptive)
    {
        this.adaptive = adaptive;
    }

    public boolean isAdaptive()
    {
        return adaptive;
    }

    public void setOrder(final int order)
    {
        this.order = order;
    }

    public void setMode(final GridType mode)
    {
        this.mode = mode;
    }

    /** The distance between two grid lines, in beats: a triplet grid puts three lines in the space of two. */
    public double getSpacing()
    {
        // Order 2 gives 4 / 4 = 1 beat and order 3 gives 0.5, while a triplet grid at order 3
        // gives 1/3 beat. The shift uses only the low five bits of order, so orders outside 0 to
        // 30 don't give 4 / 2^order.
        final double straight = 4.0 / (1 << order);
        return mode == GridType.TRIPLET ? straight * 2.0 / 3.0 : straight;
    }
}

/*
 * Works out grid positions from the spacing its GridSettings give: snap rounds to the nearest
 * line, while lineAfter and lineBefore step strictly past the position.
 */
package unnamed;

/** An editor's grid: its settings and the lines they put on the timeline. */
public final class Grid
{
    /** Positions this close to a grid line count as on it (float error of thirds of a beat). */
    private static final double TOLERANCE = 1e-9;

    private final GridSettings settings = new GridSettings();

    public GridSettings getSettings()
    {
        return settings;
    }

    /** The grid line nearest to position. */
    public double snap(final double position)
    {
        final double spacing = settings.getSpacing();
        return Math.round(position / spacing) * spacing;
    }

    /** The first grid line after position. */
    public double lineAfter(final double position)
    {
        final double spacing = settings.getSpacing();
        return (Math.floor(position / spacing + TOLERANCE) + 1) * spacing;
    }

    /** The last grid line before position. */
    public double lineBefore(final double position)
    {
        final double spacing = settings.getSpacing();
        return (Math.ceil(position / spacing - TOLERANCE) - 1) * spacing;
    }
}

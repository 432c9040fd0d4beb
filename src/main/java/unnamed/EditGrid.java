/*
 * Grid arithmetic for an editor: snapping a time down or up, and rounding a time up to a grid
 * unit.
 */
package unnamed;

/** An editor's grid, which times snap and round to. */
public interface EditGrid
{
    double snapDown(double time);

    double snapUp(double time);

    /** The first boundary of unit at or after time. */
    double roundUp(double time, GridUnit unit);
}

/*
 * Setters place the cursor: its range between from and to, the tracks it spans, and its start and
 * end endpoints. stepLeft and stepRight move it along the grid, and getPosition and
 * getSelectionLength read it back.
 */
package unnamed;

import java.util.List;

/**
 * The arranger's cursor: a time range over some tracks' lanes between a start and an end
 * endpoint, which the arrow keys step along the grid.
 */
public interface Cursor
{
    void setRange(double from, double to);

    void setTracks(List<ViewHost> tracks);

    void setStart(SelectionRange start);

    void setEnd(SelectionRange end);

    /** Moves the cursor to the next grid line, leaving an empty range there. */
    void stepRight();

    /** Moves the cursor to the previous grid line, leaving an empty range there. */
    void stepLeft();

    /** Where the cursor is, in beats: the end of its range. */
    double getPosition();

    double getSelectionLength();
}

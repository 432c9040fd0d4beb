/*
 * Stroke-drawing callback with brush, path, coordinates and flags; move callbacks default to
 * no-ops.
 */
package unnamed;

public interface GestureListener extends EventHandler
{
    void onStroke( Brush brush, Path2 path, double x1, double y1, double x2,
                   double y2, double x3, double y3, int count,
                   boolean first, boolean last );

    default void onMove( double x, double y )
    {
    }

    default void onMoveEnd( double x, double y )
    {
    }

}

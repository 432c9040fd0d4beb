/*
 * Declares what a timeline that draws automation must offer: hooks called on entering and leaving
 * a clip with its position, height and index, and bounds lookups for points and marker labels at a
 * given position.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;

/**
 * A timeline showing automation: it enters and leaves clips, and gives the on-screen bounds of
 * a point (and of a marker's label) at a position.
 */
public interface AutomationTimeline
{
    void beginClip(ClipContext context, double x, double y, double height, int index);

    void endClip(ClipContext context, double x, double y, double height, int index);

    /** The point's bounds at pos (with hit, the area that takes a press), or null if it has none. */
    DoubleRectangle getPointBounds(PointLink pointLink, double pos, boolean hit);

    /** The bounds of the marker the point stands for, around its point bounds. */
    DoubleRectangle getMarkerBounds(PointLink pointLink, double pos, DoubleRectangle bounds);

    /** The display scale (2.0 on a double-density screen). */
    double getScale();
}

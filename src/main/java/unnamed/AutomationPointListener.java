/*
 * Receives a timeline's automation points with their positions, bracketed per clip by beginClip
 * and endClip; isActive lets the visitor stop the walk.
 */
package unnamed;

/**
 * Visits the automation points of a timeline clip by clip: a clip's points come between its
 * beginClip and endClip. The timeline stops visiting once the listener is no longer active.
 */
public interface AutomationPointListener
{
    boolean isActive();

    void beginClip(ClipContext context, double x, double y, double height, int index);

    void endClip(ClipContext context, double x, double y, double height, int index);

    void visitAutomationPoint(PointLink pointLink, double pos);
}

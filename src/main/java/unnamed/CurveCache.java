/*
 * updateExtent only forwards to setLength, so the curve's length is whatever extent was passed
 * last.
 */
package unnamed;

/** A lane's curve kept for drawing: its length follows the lane's extent. */
public class CurveCache extends AutomationCurve
{
    public CurveCache(final TimeBase timeBase)
    {
        super(timeBase);
    }

    public void updateExtent(final double extent)
    {
        setLength(extent);
    }
}

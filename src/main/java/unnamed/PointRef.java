/*
 * Wraps a supplier so that the point is looked up at most once, on the first get call.
 */
package unnamed;

import java.util.function.Supplier;

/** A point looked up on first use only; later calls return the same point. */
public final class PointRef
{
    private Supplier<AutomationPoint> lookup;
    private AutomationPoint point;

    private PointRef(final Supplier<AutomationPoint> lookup)
    {
        this.lookup = lookup;
    }

    public static PointRef lazy(final Supplier<AutomationPoint> lookup)
    {
        return new PointRef(lookup);
    }

    public AutomationPoint get()
    {
        if (lookup != null)
        {
            point = lookup.get();
            // Clearing the lookup marks the point as resolved, so even a null result is kept and
            // the supplier is released after its single use.
            lookup = null;
        }
        return point;
    }
}

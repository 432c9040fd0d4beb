/*
 * Checks that every lane in a list refers to one given automation set.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AutomationSet;

import java.util.List;

/** Which track lanes belong to. */
public final class LaneOwnership
{
    private LaneOwnership()
    {
    }

    /** Whether every lane of lanes is a lane of set. */
    public static boolean allBelongTo(final List<?> lanes, final AutomationSet set)
    {
        for (final Object lane : lanes)
        {
            // Compares sets by identity, and any element that is not a ClipLaneRef fails the
            // check; an empty list passes.
            if (!(lane instanceof final ClipLaneRef ref) || ref.getAutomationSet() != set)
            {
                return false;
            }
        }
        return true;
    }
}

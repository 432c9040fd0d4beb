/*
 * A base for runnable lane inserts, with a helper that finds the automation lane owner above a
 * lane.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/** An insert into a lane that a document runs when it flushes its pending edits. */
public abstract class ScheduledLaneInsert implements Runnable
{
    /** The lane owner that lane is under, or null. */
    static AutomationLaneOwner ownerOf(final ClipLaneRef lane)
    {
        // Lanes that aren't model nodes have no ancestors, so they give null.
        return lane instanceof final ModelRef model ? model.ancestor(AutomationLaneOwner.class) : null;
    }
}

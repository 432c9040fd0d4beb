/*
 * Adds only a type to LaneEditTransaction; its constructor forwards the lane owner and the clip as
 * given.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Clip;

/** Inserts points into the clip of a launcher slot of the lane of what a clip automates. */
public class InsertSlotPointEventsTransaction extends LaneEditTransaction
{
    public InsertSlotPointEventsTransaction(final AutomationLaneOwner owner, final Clip clip)
    {
        super(owner, clip);
    }
}

/*
 * Adds nothing but its type to LaneEditTransaction; the lane owner and the clip are handed to it
 * unchanged.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Clip;

/** Inserts points into the arranger lane of what a clip automates ("Insert Arrangement Automation Events"). */
public class InsertArrangementEventsTransaction extends LaneEditTransaction
{
    public InsertArrangementEventsTransaction(final AutomationLaneOwner owner, final Clip clip)
    {
        super(owner, clip);
    }
}

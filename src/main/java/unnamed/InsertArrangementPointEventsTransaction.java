/*
 * Only a distinct transaction type: the owner and clip go straight to LaneEditTransaction, and
 * nothing is added here.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Clip;

/** Inserts points into an automation clip of the arranger lane of what a clip automates. */
public class InsertArrangementPointEventsTransaction extends LaneEditTransaction
{
    public InsertArrangementPointEventsTransaction(final AutomationLaneOwner owner, final Clip clip)
    {
        super(owner, clip);
    }
}

/*
 * Declares no behaviour of its own; its constructor passes the lane owner and clip to
 * LaneEditTransaction as given.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Clip;

/** Inserts an automation clip on the arranger lane of what a clip automates ("Insert Automation Clip"). */
public class InsertAutomationClipTransaction extends LaneEditTransaction
{
    public InsertAutomationClipTransaction(final AutomationLaneOwner owner, final Clip clip)
    {
        super(owner, clip);
    }
}

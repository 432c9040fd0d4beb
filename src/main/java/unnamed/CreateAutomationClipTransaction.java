/*
 * Passes the lane owner and clip unchanged to LaneEditTransaction and adds no behaviour of its
 * own.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Clip;

/** Creates an automation clip on the lane of what a clip automates ("Create Automation Clip"). */
public class CreateAutomationClipTransaction extends LaneEditTransaction
{
    public CreateAutomationClipTransaction(final AutomationLaneOwner owner, final Clip clip)
    {
        super(owner, clip);
    }
}

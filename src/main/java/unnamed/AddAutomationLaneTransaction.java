/*
 * Adds no behaviour of its own: the owner and the clip go unchanged to the LaneEditTransaction
 * constructor.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Clip;

/** Adds the automation lane of what a clip automates to a lane owner ("Add Automation Lane"). */
public class AddAutomationLaneTransaction extends LaneEditTransaction
{
    public AddAutomationLaneTransaction(final AutomationLaneOwner owner, final Clip clip)
    {
        super(owner, clip);
    }
}

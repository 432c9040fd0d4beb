/*
 * A lane edit transaction built on the owner and the clip, handing both to the base constructor
 * unchanged.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Clip;

/** The transaction that deletes a lane, of what clip automates, from a lane owner. */
public class DeleteLaneAutomationTransaction extends LaneEditTransaction
{
    public DeleteLaneAutomationTransaction(final AutomationLaneOwner owner, final Clip clip, final ClipLaneRef lane)
    {
        super(owner, clip);
    }
}

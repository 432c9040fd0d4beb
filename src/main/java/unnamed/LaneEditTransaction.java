package unnamed;

import com.drarovan.flt.document.core.master.Clip;
import com.drarovan.ramona.core.Transaction;

/** An edit of the lanes of a lane owner, of what clip automates when it is given; begin and commit bracket it. */
public abstract class LaneEditTransaction extends Transaction
{
    /** Nothing reads the owner or the clip back from a transaction, so neither is kept. */
    protected LaneEditTransaction(final AutomationLaneOwner owner, final Clip clip)
    {
    }
}

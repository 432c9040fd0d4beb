package unnamed;

import com.drarovan.flt.document.core.master.Clip;
import com.drarovan.ramona.core.Transaction;

/** An edit of the lanes of a lane owner, of what clip automates when it is given; begin and commit bracket it. */
public abstract class LaneEditTransaction extends Transaction
{
    private final AutomationLaneOwner owner;
    private final Clip clip;

    protected LaneEditTransaction(final AutomationLaneOwner owner, final Clip clip)
    {
        this.owner = owner;
        this.clip = clip;
    }
}

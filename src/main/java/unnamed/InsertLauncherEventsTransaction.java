/*
 * A type of its own over LaneEditTransaction and nothing more; the owner and clip are passed to it
 * untouched.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Clip;

/** Inserts points into a launcher slot of the lane of what a clip automates ("Insert Launcher Automation Events"). */
public class InsertLauncherEventsTransaction extends LaneEditTransaction
{
    public InsertLauncherEventsTransaction(final AutomationLaneOwner owner, final Clip clip)
    {
        super(owner, clip);
    }
}

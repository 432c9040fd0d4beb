/*
 * Passes the lane owner to LaneEditTransaction with a null clip, and adds nothing else.
 */
package unnamed;

/** Inserts an automation clip on every lane of a lane owner ("Insert Automation Clips"). */
public class InsertAutomationClipsTransaction extends LaneEditTransaction
{
    public InsertAutomationClipsTransaction(final AutomationLaneOwner owner)
    {
        super(owner, null);
    }
}

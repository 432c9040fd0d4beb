/*
 * A lane edit transaction built on the owner alone, passing null where a clip would go.
 */
package unnamed;

/** The transaction that deletes the lane a draw targets from a lane owner. */
public class DeleteAutomationTransaction extends LaneEditTransaction
{
    public DeleteAutomationTransaction(final AutomationLaneOwner owner, final LaneTarget target)
    {
        super(owner, null);
    }
}

/*
 * A lane edit transaction for reordering an owner's automation lanes; it passes null as its second
 * superclass argument.
 */
package unnamed;

/** Moves automation lanes of a lane owner to another place ("Reorder Automation Lanes"). */
public class ReorderLanesTransaction extends LaneEditTransaction
{
    public ReorderLanesTransaction(final AutomationLaneOwner owner)
    {
        super(owner, null);
    }
}

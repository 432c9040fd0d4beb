package unnamed;

/**
 * An action waiting to be run.
 */
public interface PendingAction extends Runnable
{
    /** Whether the action has not yet been run or dropped. */
    boolean isPending();
}

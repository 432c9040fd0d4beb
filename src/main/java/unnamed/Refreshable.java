/*
 * One method, refreshAll, that makes the implementer show its state anew.
 */
package unnamed;

/** What shows its state anew on request. */
public interface Refreshable
{
    void refreshAll();
}

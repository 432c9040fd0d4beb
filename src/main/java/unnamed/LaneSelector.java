/*
 * Gives access to what a selected lane automates.
 */
package unnamed;

/** A lane as a selector picks it: what it automates is its target. */
public interface LaneSelector
{
    Object getTarget();
}

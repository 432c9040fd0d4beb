/*
 * Pairs a timeline lane with its index for automation drawing.
 */
package unnamed;

/** Where in a lane automation is drawn or visited: the lane and its index. */
public interface AutomationLaneContext
{
    TimelineLane getLane();

    int getLaneIndex();
}

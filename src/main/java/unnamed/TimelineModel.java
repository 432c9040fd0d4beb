/*
 * Gives a timeline's lane container, whose Lanes list the lanes in order.
 */
package unnamed;

import java.util.List;

/** The model of a timeline that events are laid out on. */
public interface TimelineModel {
    /** What holds the timeline's lanes. */
    Lanes getLaneContainer();

    /** The lanes of a timeline, in order. */
    interface Lanes {
        List<Lane> getLanes();
    }
}

/*
 * takeLanes lists each lane as a title, take index, time and duration.
 */
package unnamed;

import java.util.List;

/**
 * A clip recorded in several takes, one lane per take.
 */
public interface TakeLaneClip {
    List<TakeLane> takeLanes();

    record TakeLane(String title, int takeIndex, double time, double duration) {
    }
}

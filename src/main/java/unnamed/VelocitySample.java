/*
 * Holds one timestamped position for VelocityTracker; position stays mutable so offsetSamples can
 * shift it, while time is fixed.
 */
package unnamed;

import java.util.Objects;

final class VelocitySample {
    double position;
    final long time;

    VelocitySample(VelocityTracker tracker, double position, long time) {
        // The tracker is only checked for null and is not stored.
        Objects.requireNonNull(tracker);

        this.position = position;
        this.time = time;
    }
}

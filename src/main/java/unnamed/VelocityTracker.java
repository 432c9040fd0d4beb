/*
 * Keeps a short window of timestamped positions and turns them into a velocity. reset starts a new
 * gesture, addSample appends and trims, offsetSamples shifts the history, and computeVelocity
 * reads the oldest and newest samples.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;

class VelocityTracker {

    private final ArrayDeque samples;
    private long resetTime;

    VelocityTracker(DualAxisScrollHandler handler) {

        Objects.requireNonNull(handler);

        samples = new ArrayDeque<>();
    }


    public void reset(double position, long time) {
        samples.clear();
        resetTime = time;
        addSample(position, time);
    }

    public void addSample(double position, long time) {
        samples.addLast(new VelocitySample(this, position, time));

        // keep only samples from the last 100 ms (timestamps are in nanoseconds)
        while (samples.size() > 1 &&
                time - ((VelocitySample) samples.peekFirst()).time > 100000000L) {
            samples.removeFirst();
        }
    }

    public void offsetSamples(double position) {

        if (samples.isEmpty()) {
            return;
        }

        // Moves every sample by the same amount so the newest equals position, which leaves the
        // differences, and so the velocity, unchanged.
        double delta = position - ((VelocitySample) samples.peekLast()).position;
        Iterator iterator = samples.iterator();


        while (iterator.hasNext()) {
            ((VelocitySample) iterator.next()).position += delta;
        }
    }


    public double computeVelocity() {

        if (samples.size() < 2) {
            return 0.0;
        }


        VelocitySample first = (VelocitySample) samples.peekFirst();
        VelocitySample last = (VelocitySample) samples.peekLast();

        long duration = last.time - first.time;

        // no velocity until at least 40 ms have passed since the reset
        if (duration > 0L && (last.time - resetTime) >= 40000000L) {
            double delta = last.position - first.position;

            // The result is in position units per second with the sign reversed: moving from 0 to
            // 50 over 50 ms gives -1000.
            return -1.0E9 * delta / (double) duration;
        }


        return 0.0;
    }


    public void clear() {
        samples.clear();
    }
}

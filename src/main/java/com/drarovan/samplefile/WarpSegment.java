/*
 * Cloning the arrays keeps callers from changing the mapping afterwards. getPosition interpolates
 * linearly between neighbouring points.
 */
package com.drarovan.samplefile;

/**
 * Where each time of an audio file lands in beats: through the given points (seconds to beats, in
 * time order), straight between them and before and after them at the slope of the nearest pair,
 * or at beatsPerSecond when there is one point.
 */
public final class WarpSegment {
    private final double[] seconds;
    private final double[] beats;
    private final double beatsPerSecond;

    public WarpSegment(double[] seconds, double[] beats, double beatsPerSecond) {
        this.seconds = seconds.clone();
        this.beats = beats.clone();
        this.beatsPerSecond = beatsPerSecond;
    }

    /** The beat the time lands on. */
    public double getPosition(double time) {
        int last = seconds.length - 1;
        if (last == 0)
            return beats[0] + (time - seconds[0]) * beatsPerSecond;
        int i = 0;
        // Finds the last pair whose start is at or before time, stopping at the final pair, so
        // later times extrapolate along it.
        while (i < last - 1 && time >= seconds[i + 1])
            i++;
        // With seconds {0,2,4} and beats {0,4,6}, time 3 picks i = 1: 4 + 1 * 2 / 2 = 5.
        return beats[i] + (time - seconds[i]) * (beats[i + 1] - beats[i]) / (seconds[i + 1] - seconds[i]);
    }
}

/*
 * A record whose get accessors return the same values as its component accessors.
 */
package com.drarovan.samplefile;

/** A point of an audio file pinned to the timeline: the beat at which the file's time (in seconds) plays. */
public record WarpMarker(double beatTime, double sampleTime) {
    public double getBeatTime() {
        return beatTime;
    }

    public double getSampleTime() {
        return sampleTime;
    }
}

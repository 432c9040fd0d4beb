/*
 * Fixes a note's channel, key, velocities, start and length when it is built, with no setters for
 * them afterwards, while velocity spread, chance and mute can still be changed. Each note creates
 * its own three NoteExpression objects for transposition, pressure and timbre. The getters hand
 * out those same objects, so callers fill them by calling setEvents on them rather than swapping
 * them.
 */
package com.drarovan.extension.api.project.timeline;

/**
 * A note of a note clip: its MIDI channel and key, velocities (as the imported file gives them),
 * time and duration in beats from the clip's start, and how it varies.
 */
public class InstrumentNote {
    /**
     * The velocities, time and duration are stored exactly as passed, with no range check or
     * scaling.
     */
    public InstrumentNote(final int channel, final int key, final double velocity, final double releaseVelocity,
                          final double time, final double duration) {
        this.channel = channel;
        this.key = key;
        this.velocity = velocity;
        this.releaseVelocity = releaseVelocity;
        this.time = time;
        this.duration = duration;
    }

    public int getChannel() {
        return channel;
    }

    public int getKey() {
        return key;
    }

    public double getTime() {
        return time;
    }

    public double getDuration() {
        return duration;
    }

    /** How far each play of the note may stray from its velocity. */
    public void setVelocitySpread(final double velocitySpread) {
        this.velocitySpread = velocitySpread;
    }

    /** The chance (0..1) that the note plays. */
    public void setChance(final double chance) {
        this.chance = chance;
    }

    public void setIsMuted(final boolean muted) {
        this.muted = muted;
    }

    public NoteExpression getTranspose() {
        return transpose;
    }

    public NoteExpression getPressure() {
        return pressure;
    }

    public NoteExpression getTimbre() {
        return timbre;
    }

    private final int channel;
    private final int key;
    private final double velocity;
    private final double releaseVelocity;
    private final double time;
    private final double duration;
    private double velocitySpread;
    /**
     * Defaults to 1.0, so a note whose chance is never set always plays.
     */
    private double chance = 1.0;
    /**
     * Defaults to false, so a note is audible unless setIsMuted(true) is called.
     */
    private boolean muted;
    private final NoteExpression transpose = new NoteExpression();
    private final NoteExpression pressure = new NoteExpression();
    private final NoteExpression timbre = new NoteExpression();
}

/*
 * An immutable record of one note as read from a key track, kept together with that key track. Its
 * fields are package-visible and are set once in the constructor.
 */
package com.drarovan.extensions.importer.als.elements;

/**
 * One note of a key track as the set holds it: time and duration in beats from the clip's start,
 * velocities, velocity deviation (-1..1), probability, whether it is enabled and its NoteId.
 */
class MidiNoteEvent {
    MidiNoteEvent(final KeyTrack keyTrack, final double time, final double duration, final float velocity,
                  final float offVelocity, final double velocityDeviation, final double probability,
                  final boolean enabled, final int noteId) {
        this.keyTrack = keyTrack;
        this.time = time;
        this.duration = duration;
        this.velocity = velocity;
        this.offVelocity = offVelocity;
        this.velocityDeviation = velocityDeviation;
        this.probability = probability;
        this.enabled = enabled;
        this.noteId = noteId;
    }

    /**
     * The key track the note was read under, which gives the note its place.
     */
    final KeyTrack keyTrack;
    final double time;
    final double duration;
    final float velocity;
    final float offVelocity;
    final double velocityDeviation;
    final double probability;
    final boolean enabled;
    final int noteId;
}

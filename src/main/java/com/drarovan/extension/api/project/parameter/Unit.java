/*
 * Tells the project how to read a value: NONE needs no conversion, and the others name a scale
 * such as semitones or beats per minute.
 */
package com.drarovan.extension.api.project.parameter;

/**
 * The unit of the values an importer hands to a parameter or automation, which the project converts
 * into the parameter's own range.
 */
public enum Unit {
    /** Already in the parameter's own range. */
    NONE,
    /** A MIDI value, 0..127. */
    MIDI128,
    SEMITONES,
    BPM
}

/*
 * A static range check for MIDI pitch-bend values, in a class that cannot be instantiated.
 */
package com.drarovan.base.sound;

/**
 * Ranges of MIDI data values.
 */
public final class MidiValues
{
    private MidiValues()
    {
    }

    /**
     * A pitch bend is a 14-bit value: 0 to 16383, 8192 in the middle.
     */
    public static boolean isValidPitchBend(final int value)
    {
        return value >= 0 && value <= 0x3fff;
    }
}

/*
 * A static validity check for sound indexes, in a class that cannot be instantiated.
 */
package com.drarovan.base.sound;

/**
 * An index into a sound, in whole beats from its start.
 */
public final class SoundIndex
{
    private SoundIndex()
    {
    }

    /** An index is valid from 0 on. */
    public static boolean isValid(final int index)
    {
        return index >= 0;
    }
}

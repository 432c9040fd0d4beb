/*
 * Holds two DIFlag bit values and turns a flag word into metadata text.
 */
package com.drarovan.nitro;

/**
 * LLVM's DIFlag bits as written in metadata.
 */
final class DebugFlags
{
    static final long ARTIFICIAL = 1L << 6;
    static final long OBJECT_POINTER = 1L << 10;

    /**
     * Names the set bits, e.g. "DIFlagArtificial | DIFlagObjectPointer"; a bit without a name is
     * written as its number.
     */
    static String format (final long flags)
    {
        final StringBuilder result = new StringBuilder();
        // rest &= rest - 1 clears the lowest set bit, so names come out lowest bit first; e.g.
        // 1088 gives "DIFlagArtificial | DIFlagObjectPointer", 1 gives "1", and 0 gives an empty
        // string.
        for (long rest = flags; rest != 0L; rest &= rest - 1)
        {
            final long bit = Long.lowestOneBit (rest);
            if (result.length() > 0)
                result.append (" | ");
            result.append (bit == ARTIFICIAL ? "DIFlagArtificial" : bit == OBJECT_POINTER ? "DIFlagObjectPointer"
                    : Long.toString (bit));
        }
        return result.toString();
    }

    private DebugFlags()
    {
    }
}

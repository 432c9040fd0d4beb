/*
 * Split modes as enum constants. They implement SplitMode, so they can serve as setting values.
 */
package com.drarovan.flt.prefs;

/**
 * How a song imported from the rekordbox library is cut into clips: not at all, at its phrases, or
 * at its hot cues.
 */
public enum SegmentMode implements SplitMode {
    NONE,
    BY_PHRASES,
    BY_CUE_MARKERS
}

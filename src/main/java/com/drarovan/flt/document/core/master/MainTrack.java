package com.drarovan.flt.document.core.master;

/**
 * A track of the arrangement, as the arranger shows it: its lane holds its clips.
 */
public interface MainTrack extends TrackEntry
{
}

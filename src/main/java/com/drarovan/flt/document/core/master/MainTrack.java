package com.drarovan.flt.document.core.master;

import unnamed.ViewHost;

/**
 * A track of the arrangement, as the arranger shows it: its lane holds its clips.
 */
public interface MainTrack
{
    /** The track's lane in the arranger. */
    ViewHost getViewHost();
}

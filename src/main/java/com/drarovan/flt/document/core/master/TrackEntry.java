package com.drarovan.flt.document.core.master;

import unnamed.ViewHost;

/** An entry of a document's track container: a track, shown in the arranger as its lane. */
public interface TrackEntry
{
    /** The track's lane in the arranger. */
    ViewHost getViewHost();
}

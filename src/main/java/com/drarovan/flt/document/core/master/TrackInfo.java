package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.TrackInfoView;

/** A track's information in a document. */
public interface TrackInfo extends TrackInfoView
{
    /** The document the track is in, or null. */
    Document getDocument();
}

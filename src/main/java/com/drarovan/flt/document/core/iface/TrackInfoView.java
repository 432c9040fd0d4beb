package com.drarovan.flt.document.core.iface;

/** The read view of a track's information. */
public interface TrackInfoView
{
}

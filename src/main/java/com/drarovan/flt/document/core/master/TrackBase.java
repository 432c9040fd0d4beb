package com.drarovan.flt.document.core.master;

/**
 * A track, as a track list takes it.
 */
public interface TrackBase {
}

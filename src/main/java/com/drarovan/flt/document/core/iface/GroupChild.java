package com.drarovan.flt.document.core.iface;

/** What a track group holds: a track, or a group of tracks. */
public interface GroupChild {
}

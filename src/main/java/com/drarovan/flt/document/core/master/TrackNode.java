package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.GroupChild;

/** A track as a group track holds it (see GroupTrack.insertChild). */
public interface TrackNode extends GroupChild {
}

package com.drarovan.flt.document.core.iface;

/** A track of a document's track tree, as the document deletes it (see master.Document.deleteTracks). */
public interface TrackNode extends GroupChild {
}

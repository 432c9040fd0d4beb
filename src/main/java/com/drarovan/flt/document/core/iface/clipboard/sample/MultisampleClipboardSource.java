/*
 * Lets clipboard content build insertions for three places in a multisample: a zone's sample, a
 * group of zones, or a zone's content, each reached through its own point type.
 */
package com.drarovan.flt.document.core.iface.clipboard.sample;

import unnamed.InsertOptions;
import unnamed.Insertion;

/** Clipboard content that can be inserted into a multisample's zones (see unnamed.SampleInsertionHandler). */
public interface MultisampleClipboardSource {
    /** The insertion of this content at the point, or null where it offers none. */
    Insertion createZoneInsertion(MultisampleZoneInsertionPoint point, InsertOptions options);

    Insertion createGroupInsertion(MultisampleZoneGroupInsertionPoint point, InsertOptions options);

    Insertion createContentInsertion(MultisampleZoneContentInsertionPoint point, InsertOptions options);
}

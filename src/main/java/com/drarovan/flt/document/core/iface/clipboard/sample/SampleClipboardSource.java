package com.drarovan.flt.document.core.iface.clipboard.sample;

import unnamed.InsertOptions;
import unnamed.Insertion;

/** Clipboard content that can be inserted into a sampler's sample slot (see unnamed.SampleInsertionHandler). */
public interface SampleClipboardSource {
    /** The insertion of this content at the point, or null where it offers none. */
    Insertion createSampleInsertion(SamplerResourceComponentSampleInsertionPoint point, InsertOptions options);
}

package com.drarovan.flt.document.core.iface.clipboard.clip;

/** A clip file's content as it was read, not yet turned into clip content. */
public interface RawClip {
}

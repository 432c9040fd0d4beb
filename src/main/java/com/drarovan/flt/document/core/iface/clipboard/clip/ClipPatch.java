package com.drarovan.flt.document.core.iface.clipboard.clip;

/** A patch read from a clip file: the device chain a clip brings along. */
public interface ClipPatch {
}

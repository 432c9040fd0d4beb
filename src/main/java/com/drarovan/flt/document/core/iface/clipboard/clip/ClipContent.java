package com.drarovan.flt.document.core.iface.clipboard.clip;

/** The content of a clip read from a clip file or the clipboard. */
public interface ClipContent {
}

package com.drarovan.flt.document.core.iface.clipboard.clip;

/** An automation clip read from a clip file or the clipboard. */
public interface AutomationClip {
}

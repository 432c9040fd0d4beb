/*
 * Holds the clipboard key for clip data; the private constructor keeps the class from being
 * instantiated.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import unnamed.StringKey;

/** The formats of clips on the clipboard. */
public final class ClipFormats {
    /** The key of the clip format. */
    public static final StringKey CLIP_KEY = new StringKey("drarovan-studio-clip");

    private ClipFormats() {
    }
}

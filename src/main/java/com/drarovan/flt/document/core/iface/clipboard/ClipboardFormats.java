/*
 * Holds the key that marks the application's own data on the clipboard.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import unnamed.StringKey;

/** The formats of the application's own clipboard data. */
public final class ClipboardFormats {
    /** The key of the application's clipboard format. */
    public static final StringKey FORMAT_KEY = new StringKey("drarovan-studio-clipboard");

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ClipboardFormats() {
    }
}

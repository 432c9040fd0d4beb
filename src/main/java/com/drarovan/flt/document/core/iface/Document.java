package com.drarovan.flt.document.core.iface;

import unnamed.DisplaySettings;

/**
 * A project's document as the user interface sees it. The model's document
 * ({@link com.drarovan.flt.document.core.master.Document}) implements it.
 */
public interface Document {
    /** True while the document takes no changes; a drag source refuses drops on it then. */
    boolean isLocked();

    /** The name the document is shown under, which listeners can follow. */
    DisplaySettings displaySettings();
}

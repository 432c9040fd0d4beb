/*
 * Clipboard payload for a display that is never transient and may be marked local; files are added
 * as paths, and a text field starts empty.
 */
package com.drarovan.win32_windowing_system;

import java.io.File;

import unnamed.TransferData;

class ClipboardContent extends TransferData {

    public ClipboardContent(Win32Display display, boolean local) {
        super(display);
        setLocal(local);
    }

    @Override
    public boolean isTransient() {
        return false;
    }

    public void addFile(final String file) {
        addPath(new File(file));
    }

    String content = "";
}

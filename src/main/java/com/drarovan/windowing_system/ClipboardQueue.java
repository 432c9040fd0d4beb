package com.drarovan.windowing_system;

import unnamed.ClipboardProcessor;

/** The display's clipboard processor. */
final class ClipboardQueue implements ClipboardProcessor {
    private final Display display;

    ClipboardQueue(Display display) {
        this.display = display;
    }
}

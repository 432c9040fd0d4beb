/*
 * submit stores the content in a volatile field that other threads see at once. Only content
 * marked local is also published through the display. A null content throws at isLocal, after it
 * has already replaced the stored content.
 */
package com.drarovan.windowing_system;

import unnamed.ClipboardProcessor;
import unnamed.TransferData;

/** The display's clipboard processor. */
final class ClipboardQueue implements ClipboardProcessor {
    private final Display display;
    /** The clipboard's content: the latest submitted, from this program or from the system. */
    private volatile TransferData content;

    ClipboardQueue(Display display) {
        this.display = display;
    }

    @Override
    public void submit(TransferData content) {
        this.content = content;
        if (content.isLocal()) {
            display.publishClipboard(content);
        }
    }
}

/*
 * An immutable pair of a drag's payload and its listener. A null listener marks a drag that came
 * from another program, which is the case isCancelable reports.
 */
package com.drarovan.windowing_system;

import unnamed.TransferData;

/** One drag: what it carries and who started it (no listener for a drag from another program). */
public final class DragSession {
    private final TransferData payload;
    private final DragListener listener;

    public DragSession(TransferData payload, DragListener listener) {
        this.payload = payload;
        this.listener = listener;
    }

    public TransferData getPayload() {
        return payload;
    }

    public DragListener getListener() {
        return listener;
    }

    /** A drag from another program: the display may end it and release its payload. */
    public boolean isCancelable() {
        // True exactly when the constructor was given a null listener, so a session built with a
        // listener never reports itself cancelable.
        return listener == null;
    }
}

/*
 * Callbacks a drag's starter implements: cancel and drop report how the drag ended and hand its
 * payload back, while moved reports each pointer position.
 */
package com.drarovan.windowing_system;

import unnamed.TransferData;

/** Told how a drag this program started ends. */
public interface DragListener {
    void cancel(TransferData payload);

    void drop(DropAction action, boolean accepted, TransferData payload);

    /** The drag moved; over is whether it is over a place that takes it. */
    void moved(boolean over, int x, int y);
}

/*
 * A mutable peer-drag flag, false until setPeerDrag is called, with no other state.
 */
package com.drarovan.flt.widget.core.timeline.interaction;

/**
 * What a press on an automation point starts a drag of. A peer drag moves the point's peer (the
 * other point at its time), which was hit in its place.
 */
public class PointDragState {

    private boolean peerDrag;

    public void setPeerDrag(final boolean peerDrag) {
        this.peerDrag = peerDrag;
    }

    public boolean isPeerDrag() {
        return peerDrag;
    }
}

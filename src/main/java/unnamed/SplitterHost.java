/*
 * The drag action reads getBounds to choose the x or y axis, reads getSplitterOffset once when the
 * drag begins, then calls moveSplitter.
 */
package unnamed;

import com.drarovan.base.geom.Orientation;

/** A widget whose divider can be dragged: the axis it splits, where the divider is, and how to move it. */
public interface SplitterHost {
    Orientation getBounds();

    /** The length of the first pane: where the divider starts. */
    long getSplitterOffset();

    /** Moves the divider so the first pane gets the length, within what the panes allow. */
    void moveSplitter(long firstLength);
}

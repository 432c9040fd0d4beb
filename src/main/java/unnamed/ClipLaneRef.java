/*
 * A lane of one clip's automation: what it automates, its arranger and launcher lanes, the node
 * holding its content, and reparenting through setParent.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Clip;

/** A lane of a track's automation of one clip: its clips in the arranger and in the launcher. */
public interface ClipLaneRef extends LaneRef, CurveView
{
    /** What the lane automates. */
    Clip getClip();

    ArrangerLane getArrangerLane();

    LauncherLane getLauncherLane();

    /** Puts the lane under parent; null takes it out. */
    void setParent(LaneParent parent);

    /** The node that holds the lane's content. */
    Object getContentNode();
}

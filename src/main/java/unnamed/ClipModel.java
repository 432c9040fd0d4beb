package unnamed;

import java.util.List;

/** A clip whose content a clip editor edits in lanes of its own. */
public interface ClipModel
{
    /** The lanes of the clip's content, as a clip editor that shows the clip shows them. */
    List<LaneGroup> getContentLanes();
}

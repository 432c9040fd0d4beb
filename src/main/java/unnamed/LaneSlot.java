/*
 * A position at one launcher scene on a lane or row: it gives its scene index and, by default, no
 * clip.
 */
package unnamed;

/** A lane node at one scene of the clip launcher: a slot, a scene row, a group master's place. */
public interface LaneSlot extends LaneNode, ClipRef
{
    int getScene();

    /** The clip held here, or null: only a track's launcher slot holds one. */
    default ParameterEvent getClip()
    {
        return null;
    }
}

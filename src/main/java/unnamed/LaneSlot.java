package unnamed;

/** A lane node at one scene of the clip launcher: a slot, a scene row, a group master's place. */
public interface LaneSlot extends LaneNode
{
    int getScene();
}

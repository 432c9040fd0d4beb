package unnamed;

/** What a lane can be put under. */
public interface LaneParent
{
}

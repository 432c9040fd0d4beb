package unnamed;

/** The container holding a lane's track, where a lane knows one (see AutomationLane2.findContainer). */
public interface TrackHolderPlaceholder
{
}

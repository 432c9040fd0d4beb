package unnamed;

/**
 * Refers to a lane that a hit test is limited to (see ArrangerSelectionSettings.invoke).
 */
public interface LaneRef
{
}

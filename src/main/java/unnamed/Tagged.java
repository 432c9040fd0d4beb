package unnamed;

/**
 * The type TaggedMarker and Marker extend. Declares no members.
 */
public interface Tagged
{
}

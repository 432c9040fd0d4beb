/*
 * Marker interface: adds no members to Tagged, serving only as a type.
 */
package unnamed;

public interface TaggedMarker extends Tagged
{
}

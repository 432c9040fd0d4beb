/*
 * Marker interface that adds no members to Displayable.
 */
package unnamed;

public interface DisplayableItem extends Displayable {

}

/*
 * Marker interface that only extends BaseValueInterface and adds no members.
 */
package unnamed;

public interface ValueInterface extends BaseValueInterface {
}

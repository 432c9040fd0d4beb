/*
 * Marker interface that only extends ClipTarget and adds no members.
 */
package unnamed;

public interface PortInterface extends ClipTarget {
}

/*
 * Marker interface that only extends BaseBindingInterface and adds no members.
 */
package unnamed;

public interface HardwareBindingInterface extends BaseBindingInterface {
}

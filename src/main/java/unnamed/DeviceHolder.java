/*
 * A single accessor for the containing node, typed only as BaseObject.
 */
package unnamed;

/** A widget that holds a device, inside the device chain that is its parent node. */
public interface DeviceHolder
{
    BaseObject getParentNode();
}

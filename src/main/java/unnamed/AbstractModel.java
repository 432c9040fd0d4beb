/*
 * Adds to ModelNode an accessor for the node the object lies under, read straight through getNode.
 */
package unnamed;

/**
 * A model object shown as a panel item (see ModelNode) that is placed under a node: the level
 * parameter models such as AbstractParameter3 build on.
 */
public abstract class AbstractModel extends ModelNode
{
    /** The node this object is placed under (see ModelNode.getNode); null when its parent is no node. */
    public Node getParentNode()
    {
        return getNode();
    }
}

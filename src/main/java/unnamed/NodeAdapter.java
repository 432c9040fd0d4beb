/*
 * Lets a tree widget read any node model through plain Object nodes and NodeView rows.
 */
package unnamed;

/** What a tree widget asks of the nodes it shows: the root, which nodes have children or are hidden, and each node's row. */
public interface NodeAdapter
{
   Object getRoot();

   boolean isHidden(Object child);

   boolean hasChildren(Object node);

   NodeView peerOf(Object child);
}

/*
 * Answers whether a model node is currently part of a tree, by looking for that tree's root.
 */
package unnamed;

import com.drarovan.ramona.core.ObjectTree;
import com.drarovan.ramona.core.TreeNode;

/** Where a node of the model stands in its tree. */
public final class TreeUtil
{
    private TreeUtil()
    {
    }

    /** Whether the node is attached under the root of a tree. */
    public static boolean isAttached(final TreeNode node)
    {
        // When findRoot finds no root, the node counts as detached.
        return ObjectTree.findRoot(node) != null;
    }
}

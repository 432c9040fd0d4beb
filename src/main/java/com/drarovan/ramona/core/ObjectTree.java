/*
 * Maps a node to its tree through DocumentTree.ownerOf, for model objects only.
 */
package com.drarovan.ramona.core;

/** Finds the tree an object of the model is attached to. */
public final class ObjectTree
{
    private ObjectTree()
    {
    }

    /** The tree whose root the node is attached under, or null while it is detached. */
    public static DocumentTree findRoot(final TreeNode node)
    {
        // Null and any TreeNode that is not a ModelObject give null.
        return node instanceof final ModelObject object ? DocumentTree.ownerOf(object) : null;
    }
}

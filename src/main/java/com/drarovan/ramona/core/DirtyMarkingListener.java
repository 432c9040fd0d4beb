/*
 * Tree listener that passes every changed node to its DocumentTree's recordChange without
 * filtering, so each change notice is recorded.
 */
package com.drarovan.ramona.core;

/**
 * Records each changed node with the tree, for the invariant check at the end of the transaction.
 */
class DirtyMarkingListener implements TreeListener
{
    private final DocumentTree tree;

    DirtyMarkingListener(final DocumentTree tree)
    {
        this.tree = tree;
    }

    @Override
    public void nodeChanged(final Controller node)
    {
        tree.recordChange(node);
    }
}

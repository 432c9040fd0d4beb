/*
 * Listener that records the root as changed in its tree, whatever node changed, so the update
 * covers the whole document.
 */
package com.drarovan.ramona.core;

/**
 * Records any change as a change of the root, so the whole document counts as changed.
 */
class WholeDocumentListener implements TreeListener
{
    private final DocumentTree tree;

    WholeDocumentListener(final DocumentTree tree)
    {
        this.tree = tree;
    }

    @Override
    public void nodeChanged(final Controller node)
    {
        tree.recordChange(tree.getRoot());
    }
}

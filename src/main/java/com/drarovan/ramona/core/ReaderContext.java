/*
 * Visitor run over a subtree before insertion. It asserts, only when assertions are enabled, that
 * each node either has id 0 or is not the node the tree holds under its id. On failure the subtree
 * is the assertion message.
 */
package com.drarovan.ramona.core;

import static unnamed.RamonaCoreChecks.check;

/**
 * Checks, for a subtree about to be inserted without ids, that none of its nodes is registered in
 * the tree yet.
 */
class ReaderContext implements NodeVisitor
{
    private final DocumentTree tree;
    private final Controller subtree;

    ReaderContext(final DocumentTree tree, final Controller subtree)
    {
        this.tree = tree;
        this.subtree = subtree;
    }

    @Override
    public void visit(final Controller node)
    {
        assert check(node.getId() == 0 || tree.nodeById(node.getId()) != node) : subtree;
    }
}

/*
 * Visitor that passes the one removed child to onChildRemoved of each node it visits, in the
 * finder's walk order.
 */
package com.drarovan.ramona.core;

/**
 * Tells every node that a child of the tree is being removed.
 */
class SubscriptionVisitor implements NodeVisitor
{
    private final DocumentTree tree;
    private final NamedObject child;

    SubscriptionVisitor(final DocumentTree tree, final NamedObject child)
    {
        this.tree = tree;
        this.child = child;
    }

    @Override
    public void visit(final Controller node)
    {
        node.onChildRemoved(child);
    }
}

/*
 * Visitor handed to a node search. It casts each node to PostCheck, so it must only see PostCheck
 * nodes, and it passes all of them the same map.
 */
package com.drarovan.ramona.core;

import java.util.Map;

/**
 * Runs the post-check of every PostCheck node.
 */
class PostCheckVisitor implements NodeVisitor
{
    private final DocumentTree tree;
    private final Map objectsToAmend;

    PostCheckVisitor(final DocumentTree tree, final Map objectsToAmend)
    {
        this.tree = tree;
        this.objectsToAmend = objectsToAmend;
    }

    @Override
    public void visit(final Controller node)
    {
        ((PostCheck) node).postCheck(objectsToAmend);
    }
}

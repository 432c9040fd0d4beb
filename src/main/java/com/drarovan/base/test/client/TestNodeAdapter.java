/*
 * Presents a TestNode tree through the NodeAdapter interface: the root is the wrapped node, no
 * child is ever hidden, a node has children when it isn't a leaf, and its view is its TestNode
 * peer. The Object-typed methods cast their argument to ClientDelegate, so any other type throws
 * ClassCastException.
 */
package com.drarovan.base.test.client;

import unnamed.NodeAdapter;
import unnamed.NodeView;

public class TestNodeAdapter implements NodeAdapter {

    private final TestNode node;

    public TestNodeAdapter(TestNode node) {
        this.node = node;
    }

    public TestNode getNode() {
        return node;
    }

    public NodeView toPeer(ClientDelegate node) {
        return ((TestNode) node).getPeer();
    }

    public boolean isNotLeaf(ClientDelegate node) {
        return !node.isLeaf();
    }

    public boolean isSkipped(ClientDelegate node) {
        return false;
    }

    @Override
    public Object getRoot() {
        return getNode();
    }

    @Override
    public boolean isHidden(Object child) {
        return isSkipped((ClientDelegate) child);
    }

    @Override
    public boolean hasChildren(Object node) {
        return isNotLeaf((ClientDelegate) node);
    }

    @Override
    public NodeView peerOf(Object child) {
        return toPeer((ClientDelegate) child);
    }
}

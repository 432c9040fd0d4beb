/*
 * Tree node of the document model: it carries an id, remembers the DocumentTree that registered it
 * and keeps its own tree listeners. Release works from the bottom up: strongly held children are
 * released before the node disposes itself. Change notices climb from a node through its parents,
 * so a listener on an ancestor hears about changes anywhere below it.
 */
package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDescriptor;
import unnamed.Context;
import unnamed.ReferenceStrength;

/**
 * A node of a DocumentTree: a model object with an id, whose descriptor lists the contexts (child
 * slots) that hold its children.
 */
public abstract class Controller extends ModelObject
{
    /** The tree whose root this node is, or null. */
    DocumentTree tree;
    private DocumentTree registeredIn;
    private int id;
    private List<TreeListener> treeListeners;

    public abstract BaseDescriptor getDescriptor();

    public int getId()
    {
        return id;
    }

    public void setId(final int id)
    {
        this.id = id;
    }

    /**
     * Called by the tree when it registered this node under its id.
     */
    public void attachTo(final DocumentTree tree)
    {
        registeredIn = tree;
    }

    public void detachFrom(final DocumentTree tree)
    {
        // Only the tree that registered this node can clear the link, so a late detach from an old
        // tree does not undo a newer registration.
        if (registeredIn == tree)
            registeredIn = null;
    }

    /**
     * The tree this node is registered in, or null.
     */
    public DocumentTree getRegisteredTree()
    {
        return registeredIn;
    }

    /**
     * Releases this node and the children in its strong contexts; a released node is disposed.
     */
    public void release()
    {
        for (Context context : getDescriptor().getContexts())
        {
            // Only children in strong contexts are released along with this node; children in
            // other contexts are left as they are.
            if (context.getStrength() != ReferenceStrength.STRONG)
                continue;
            for (int i = 0, n = context.countOf(this); i < n; i++)
            {
                final Controller child = (Controller) context.getAt(this, i);
                // A child that is already released is skipped, so a child reached twice is
                // released only once.
                if (!child.isReleased())
                    child.release();
            }
        }
        // Children go first, then this node; the disposed check keeps a second release from
        // calling onRelease again.
        if (!isDisposed())
        {
            onRelease();
            dispose();
        }
    }

    /** Called by release before this node is disposed; a subclass drops here what it keeps for it. */
    protected void onRelease()
    {
    }

    public boolean isReleased()
    {
        return isDisposed();
    }

    public boolean isDescendantOf(final Controller ancestor)
    {
        // The walk starts at the parent, so a node is not its own descendant; a null ancestor
        // gives false.
        for (Controller node = getParent(); node != null; node = node.getParent())
            if (node == ancestor)
                return true;
        return false;
    }

    public void addTreeListener(final TreeListener listener)
    {
        // The list is made on first use, so a node without listeners carries none.
        if (treeListeners == null)
            treeListeners = new ArrayList<>(1);
        treeListeners.add(listener);
    }

    public void removeTreeListener(final TreeListener listener)
    {
        if (treeListeners != null)
            treeListeners.remove(listener);
    }

    /**
     * Tells the tree listeners of this node and of its ancestors that this node changed.
     */
    void fireNodeChanged()
    {
        // Each listener is passed this node as the changed one, even when the listener sits on an
        // ancestor.
        for (Controller node = this; node != null; node = node.getParent())
            if (node.treeListeners != null)
                for (TreeListener listener : node.treeListeners.toArray(new TreeListener[0]))
                    listener.nodeChanged(this);
    }

    /**
     * Called on every node of the tree when a child of the tree is removed, so that a node can
     * drop what it keeps for that child.
     */
    protected void onChildRemoved(final NamedObject child)
    {
    }

    /** True while this node belongs to a subtree its tree has detached (to move it elsewhere). */
    public boolean isDetached()
    {
        // A node outside any tree is never detached.
        final DocumentTree owner = getTree();
        return owner != null && owner.isDetachedSubtree(this);
    }
}

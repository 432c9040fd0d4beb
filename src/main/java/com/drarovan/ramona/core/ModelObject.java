/*
 * Base of the document model objects. Each holds its parent link, the key it sits under and a
 * disposed flag; a static counter tracks validation depth. Property changes enter through
 * recordChange, which hands them to the tree's undo helper and then notifies the nearest
 * Controller's listeners. That notice goes through the DocumentTree when the object lives in one,
 * and straight to the listeners otherwise. The child insertion and removal hooks notify the parent
 * first and then join, detach or delete the child's subtree in the tree, so subclasses must call
 * them in that before-and-after order around their own list changes.
 */
package com.drarovan.ramona.core;

import unnamed.Context;
import unnamed.LeakWatcher;
import unnamed.PropertyDescriptor;
import unnamed.UndoHelper;

/**
 * Base of every object of the document model. It knows its parent, the DocumentTree it lives in
 * (through its root), whether it was disposed, and it records its property changes: the undo
 * manager of its tree gets each change and the tree listeners of its ancestors are told.
 */
public abstract class ModelObject implements ChannelRef
{
    /**
     * Static, so it is shared by every model object in every tree; enter and exit must be paired,
     * or isValidating stays wrong.
     */
    private static int validationDepth;

    private Controller parent;
    private Object parentKey;
    private boolean disposed;

    /**
     * Marks the start of an invariant validation; returns true so that it can run inside assert.
     */
    public static boolean enterValidation()
    {
        // Returning true lets a caller write assert enterValidation(); with assertions off, the
        // call and the count change are then both skipped.
        validationDepth++;
        return true;
    }

    public static boolean exitValidation()
    {
        validationDepth--;
        return true;
    }

    public static boolean isValidating()
    {
        return validationDepth > 0;
    }

    public Controller getParent()
    {
        return parent;
    }

    /**
     * The property of the parent that holds this object, or null.
     */
    public Object getParentKey()
    {
        return parentKey;
    }

    /**
     * Puts this object under a parent, in the slot named by key; (null, null) takes it out.
     */
    public void setParent(final Object key, final Controller parent)
    {
        // Only sets the two fields: nothing is told, and the tree is not updated, unlike in
        // setOwner.
        this.parentKey = key;
        this.parent = parent;
    }

    /**
     * The model object owner now owns this one through its reference property key; (null, null)
     * releases it, which deletes this object's subtree from the tree it is registered in.
     */
    public void setOwner(final Object key, final ModelRef owner)
    {
        // Only clearing the owner of a Controller touches the tree; a new owner, or a plain
        // ModelObject, just gets its parent fields set.
        if (owner == null && this instanceof Controller)
        {
            final DocumentTree tree = ((Controller) this).getRegisteredTree();
            // A subtree already detached to move elsewhere stays so.
            if (tree != null && !tree.isDetachedSubtree((Controller) this))
                tree.removeSubtree((Controller) this, true);
        }
        // The parent fields are changed after the tree removal, so removeSubtree still sees the
        // old parent.
        setParent(key, owner);
    }

    /** Same as setOwner. */
    public void bind(final Object key, final ModelRef owner)
    {
        setOwner(key, owner);
    }

    /** Same as setOwner. */
    public void register(final Object key, final ModelRef owner)
    {
        setOwner(key, owner);
    }

    public DocumentTree getTree()
    {
        // Looked up through DocumentTree.ownerOf on every call; nothing is cached here.
        return DocumentTree.ownerOf(this);
    }

    public boolean isDisposed()
    {
        return disposed;
    }

    /**
     * Disposes this object. Subclasses drop their listeners here; a disposed object fires no more
     * events.
     */
    public void dispose()
    {
        // The flag is set before LeakWatcher is told, and nothing clears it, so a disposed object
        // stays disposed.
        disposed = true;
        LeakWatcher.disposed(this);
    }

    /**
     * True while this object may be read and changed: it is not disposed and, inside a tree, the
     * caller runs on the tree's event thread.
     */
    public boolean canAccess()
    {
        // Example: a disposed object gives false at once; a live object outside any tree gives
        // true on any thread; inside a tree, only calls on that tree's event thread give true.
        if (disposed)
            return false;
        final DocumentTree tree = getTree();
        return tree == null || tree.isOnEventThread();
    }

    /** Same as canAccess. */
    public boolean isValid()
    {
        return canAccess();
    }

    /** Same as canAccess. */
    public boolean isAccessible()
    {
        return canAccess();
    }

    /** Same as canAccess. */
    public boolean isAccessAllowed()
    {
        return canAccess();
    }

    /** Same as canAccess. */
    public boolean isInitialized()
    {
        return canAccess();
    }

    /**
     * Throws if the state of this object is inconsistent; DocumentTree calls it at the end of a
     * transaction.
     */
    public void checkInvariants() throws InvariantFailedException
    {
    }

    /**
     * Called before a property changes to newValue: hands the change to the undo manager of this
     * object's tree and has the tree listeners of the nearest node and its ancestors told.
     */
    protected void recordChange(final PropertyDescriptor key, final ModelObject owner, final Object newValue)
    {
        // UndoHelper.of may give null; the change then goes unrecorded, but listeners are still
        // told.
        final UndoHelper undo = UndoHelper.of(this);
        if (undo != null)
            undo.recordChange(key, owner, newValue);
        // A plain ModelObject reports the change on its parent Controller; one with no parent
        // notifies nobody.
        final Controller node = this instanceof Controller ? (Controller) this : parent;
        if (node != null)
            nodeChanged(node);
    }

    /**
     * Tells the tree listeners of node and its ancestors that it changes: inside a transaction of
     * the tree, when the outermost one ends and the new values stand (see DocumentTree.nodeChanged).
     */
    private void nodeChanged(final Controller node)
    {
        // Without a tree there is no transaction to wait for, so the listeners are told at once.
        final DocumentTree tree = getTree();
        if (tree != null)
            tree.nodeChanged(node);
        else
            node.fireNodeChanged();
    }

    /** Records a change of a double property (see recordChange). */
    protected void postDoubleChange(final PropertyDescriptor key, final ModelObject owner, final double newValue)
    {
        recordChange(key, owner, newValue);
    }

    /**
     * Records a change of an object property (see recordChange); owned tells whether the property
     * owns the value, which the recording does not need.
     */
    protected void postObjectChange(final PropertyDescriptor key, final ModelObject owner, final Object newValue,
        final boolean owned)
    {
        recordChange(key, owner, newValue);
    }

    /**
     * Called by a parent before child goes into its list context at index: the tree listeners of
     * the parent are told that it changes.
     */
    protected void beforeChildInserted(final Context context, final Controller parent, final Controller child,
        final int index)
    {
        // This only sends the notice; the child joins the tree later, in childInserted, once its
        // parent is set.
        nodeChanged(parent);
    }

    /**
     * Called by this object after child got it as parent: inside a tree, the child's subtree joins
     * the tree.
     */
    protected void childInserted(final Controller child)
    {
        // Uses this object's tree, so a parent outside any tree leaves the child's subtree
        // unregistered.
        final DocumentTree tree = getTree();
        if (tree != null)
            tree.insertSubtree(child);
    }

    /** Same as beforeChildInserted, with owner as the parent. */
    protected void recordInsert(final Context key, final ModelObject owner, final Controller child, final int index)
    {
        // The cast requires owner to be a Controller; anything else throws ClassCastException.
        beforeChildInserted(key, (Controller) owner, child, index);
    }

    /** Same as childInserted. */
    protected void onChildAdded(final Controller child)
    {
        childInserted(child);
    }

    /** Same as beforeChildRemoved, with owner as the parent. */
    protected void recordRemove(final Context key, final ModelObject owner, final Controller child, final int index,
        final boolean moveOut)
    {
        beforeChildRemoved(key, (Controller) owner, child, index, moveOut);
    }

    /**
     * Called before every child of the list context key of owner leaves it: the tree listeners of
     * owner are told that it changes. Each child is deleted from the tree when its owner is cleared.
     */
    protected void recordClear(final Context key, final ModelObject owner)
    {
        // Only the owner is notified here; taking each child out of the tree is left to
        // setOwner(null, null) on that child.
        nodeChanged((Controller) owner);
    }

    /**
     * Called by a parent before child, at index of its list context, leaves it while the child still
     * has it as parent. Inside a tree, a child that moves out (to be inserted elsewhere) is
     * detached, any other is deleted from the tree.
     */
    protected void beforeChildRemoved(final Context context, final Controller parent, final Controller child,
        final int index, final boolean moveOut)
    {
        // The notice comes before the tree change, while the child still has this parent.
        nodeChanged(parent);
        final DocumentTree tree = getTree();
        if (tree != null)
            tree.removeSubtree(child, !moveOut);
    }

    /** Same as setOwner. */
    public void attach(final Object key, final ModelRef owner)
    {
        setOwner(key, owner);
    }
}

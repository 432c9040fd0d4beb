package com.drarovan.ramona.core;

import unnamed.PropertyDescriptor;
import unnamed.UndoHelper;

/**
 * Base of every object of the document model. It knows its parent, the DocumentTree it lives in
 * (through its root), whether it was disposed, and it records its property changes: the undo
 * manager of its tree gets each change and the tree listeners of its ancestors are told.
 */
public abstract class ModelObject implements ChannelRef
{
    private static int validationDepth;

    private Controller parent;
    private Object parentKey;
    private boolean disposed;

    /**
     * Marks the start of an invariant validation; returns true so that it can run inside assert.
     */
    public static boolean enterValidation()
    {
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
        this.parentKey = key;
        this.parent = parent;
    }

    public DocumentTree getTree()
    {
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
        disposed = true;
    }

    /**
     * True while this object may be read and changed: it is not disposed and, inside a tree, the
     * caller runs on the tree's event thread.
     */
    public boolean canAccess()
    {
        if (disposed)
            return false;
        final DocumentTree tree = getTree();
        return tree == null || tree.isOnEventThread();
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
     * object's tree and tells the tree listeners of the nearest node and its ancestors.
     */
    protected void recordChange(final PropertyDescriptor key, final ModelObject owner, final Object newValue)
    {
        final UndoHelper undo = UndoHelper.of(this);
        if (undo != null)
            undo.recordChange(key, owner, newValue);
        final Controller node = this instanceof Controller ? (Controller) this : parent;
        if (node != null)
            node.fireNodeChanged();
    }
}

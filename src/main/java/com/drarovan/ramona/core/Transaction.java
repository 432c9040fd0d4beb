/*
 * Pairs begin and commit around a change. begin finds the context's tree, labels the next undo
 * step when an UndoHelper exists, and starts a transaction; commit ends it on that same tree.
 */
package com.drarovan.ramona.core;

import unnamed.UndoHelper;

/**
 * A named change of a document: begin opens a transaction on the tree of the context object (the
 * undo step gets the label), commit ends it.
 */
public abstract class Transaction
{
    private DocumentTree tree;

    /**
     * Returns false, and begins nothing, when the context is in no tree.
     */
    public boolean begin(final ModelObject context, final String label)
    {
        final DocumentTree owner = DocumentTree.ownerOf(context);
        if (owner == null)
            return false;
        final UndoHelper undo = UndoHelper.of(context);
        if (undo != null)
            undo.setNextLabel(label);
        tree = owner;
        tree.beginTransaction();
        return true;
    }

    public void commit()
    {
        // tree is cleared before endTransaction, so the object can begin again afterwards.
        final DocumentTree owner = tree;
        tree = null;
        owner.endTransaction();
    }
}

/*
 * Callbacks a DocumentTree fires: the begin and end of a transaction, the adding and removing of a
 * child, and a source binding moving from one target to another.
 */
package com.drarovan.ramona.core;

/**
 * Told by a DocumentTree about its transactions, its children and binding changes.
 */
public interface DocumentListener
{
    void onTransactionBegin(DocumentTree tree);

    void onTransactionEnd(DocumentTree tree);

    void onChildAdded(DocumentTree tree, NamedObject child);

    void onChildRemoved(DocumentTree tree, NamedObject child);

    void onBindingChanged(SourceBinding binding, NamedObject beforeTarget, NamedObject target);
}

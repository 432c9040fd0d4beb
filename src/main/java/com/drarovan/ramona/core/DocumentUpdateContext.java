/*
 * Validation context that only carries the DocumentTree being checked, so validation code can
 * reach that tree through getTree.
 */
package com.drarovan.ramona.core;

import unnamed.ValidationContext;

/**
 * The validation context installed while a DocumentTree checks the invariants of changed objects.
 */
class DocumentUpdateContext extends ValidationContext
{
    private final DocumentTree tree;

    DocumentUpdateContext(final DocumentTree tree)
    {
        this.tree = tree;
    }

    DocumentTree getTree()
    {
        return tree;
    }
}

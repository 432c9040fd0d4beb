/*
 * An item selection that keeps the document its items belong to. The document is fixed at
 * construction and read back by getDocument.
 */
package com.drarovan.flt.document.core.iface.clipboard;

import com.drarovan.flt.document.core.iface.Document;

import unnamed.ItemSelection;

/** A selection of items in a document. */
public class DocumentItemSelection extends ItemSelection {
    private final Document document;

    public DocumentItemSelection(final Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }
}

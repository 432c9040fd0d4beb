/*
 * Keeps the document given at construction in a final field; subclasses decide what onAttached
 * does with the document it is passed.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;

/**
 * A node of a document's model that knows its document from the start and is told when it is
 * attached to one. (The panel base DocumentNode is the other role of that name.)
 */
public abstract class DocumentRegionNode {
    protected final Document document;

    protected DocumentRegionNode(Document document) {
        this.document = document;
    }

    public abstract void onAttached(Document document);
}

/*
 * Base for the things made from a master document's file, holding an id, an owning document, a
 * reference count and a pending flag. The owning document sets the owner when it takes the entry,
 * and it counts pending entries to decide whether it is complete; subclasses supply deepCopy.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.IMasterDocument;
import com.drarovan.flt.document.core.iface.IMasterEntry;

/**
 * One thing made from a master document's file (such as the audio of a sample): it belongs to
 * the document and is known there by its id; the clips that use it count as its references.
 */
public abstract class MasterEntry implements IMasterEntry {
    /**
     * Starts empty; generateId only builds a value, so setId must be called to store it.
     */
    private String id = "";
    private IMasterDocument owner;
    private int referenceCount;
    private boolean pending;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /** The document the entry belongs to, or null. */
    public IMasterDocument getOwner() {
        return owner;
    }

    public void setOwner(IMasterDocument owner) {
        this.owner = owner;
    }

    /** Same as getOwner, as the master document it is. */
    public MasterDocument getDocument() {
        return (MasterDocument) owner;
    }

    public int getReferenceCount() {
        return referenceCount;
    }

    public void addReference() {
        referenceCount++;
    }

    public void removeReference() {
        referenceCount--;
    }

    /** True while the entry is still being made from its file. */
    public boolean isPending() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** An id for the entry in the document: the document's name and the entry's place in it. */
    public String generateId(MasterDocument document) {
        // Built from the entry's current place in the list: the third entry of a document named
        // "Kick" gives "Kick#2", and an entry not in the list gives "Kick#-1".
        return document.getName() + "#" + document.getEntries().indexOf(this);
    }

    /** A copy of the entry in no document, with no references. */
    public abstract MasterEntry deepCopy();
}

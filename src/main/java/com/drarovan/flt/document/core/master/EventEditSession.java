/*
 * Base for an edit of a document's events that is still running, tied to one document for its
 * whole life. Subclasses decide how refresh shows progress and how release ends the edit.
 */
package com.drarovan.flt.document.core.master;

/**
 * An edit of a document's events while it runs (a drag, say): refreshed to show where it has got
 * to, and released when it ends.
 */
public abstract class EventEditSession {
    private final Document document;

    protected EventEditSession(final Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    public abstract void refresh();

    public abstract void release();
}

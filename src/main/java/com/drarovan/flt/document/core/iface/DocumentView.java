package com.drarovan.flt.document.core.iface;

/** What the user interface shows of a document object. */
public interface DocumentView {
}

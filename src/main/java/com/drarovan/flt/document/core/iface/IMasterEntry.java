/*
 * Gives an entry of a master document its string id.
 */
package com.drarovan.flt.document.core.iface;

/** An entry of a master document: one thing made from its file, known by its id in the document. */
public interface IMasterEntry {
    String getId();
}

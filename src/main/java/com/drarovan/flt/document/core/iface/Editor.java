package com.drarovan.flt.document.core.iface;

/**
 * The editor of a document object, handed out by what it edits (see unnamed.ChainItemEditable).
 */
public interface Editor
{
}

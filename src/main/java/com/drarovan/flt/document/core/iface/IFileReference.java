/*
 * Tells where a referenced file is: its path and its source.
 */
package com.drarovan.flt.document.core.iface;

/** Where a file is: its path and the source it comes from. */
public interface IFileReference {
    String getPath();

    String getSource();
}

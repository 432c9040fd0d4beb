/*
 * Gives the file system path of whatever implements it.
 */
package com.drarovan.flt.document.core.iface;

/** Something with a place on the local file system: the path of its file. */
public interface Locatable {
    String getPath();
}

/*
 * Hands out an embedded file's contents as one byte array.
 */
package com.drarovan.flt.document.core.iface;

/** A file's contents kept inside the project. */
public interface IEmbeddedData {
    byte[] getBytes();
}

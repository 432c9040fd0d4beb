/*
 * Gives a device parameter's integer id within its document.
 */
package com.drarovan.flt.document.core.iface;

/** A parameter of a device, an object of its document (its id is the document's). */
public interface Parameter {
    int getId();
}

/*
 * Gives the content a device slot holds, as a plain Object.
 */
package com.drarovan.flt.document.core.master;

/** A slot of a device that holds a parameter, its content. */
public interface ParameterSlot {
    Object getContent();
}

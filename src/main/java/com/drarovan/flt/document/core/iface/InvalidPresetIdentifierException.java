/*
 * A checked exception carrying only a message, so callers must catch or declare it.
 */
package com.drarovan.flt.document.core.iface;

/** A path names no parameter of a device. */
public class InvalidPresetIdentifierException extends Exception {
    public InvalidPresetIdentifierException(String message) {
        super(message);
    }
}

/*
 * Checked exception for a text that cannot be split into a package name and a path.
 */
package com.drarovan.flt.packaging.core;

/** A text that is not a packaged file's id. */
public class InvalidPackagedFileIdException extends Exception {
    public InvalidPackagedFileIdException(final String text) {
        super("Not a packaged file id: " + text);
    }
}

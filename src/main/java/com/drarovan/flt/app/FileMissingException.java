/*
 * An exception raised when a file an import needs is not found.
 */
package com.drarovan.flt.app;

import java.io.FileNotFoundException;

/**
 * A file that an import reads is not there.
 */
class FileMissingException extends FileNotFoundException {
    FileMissingException(String path) {
        // The message is the path followed by " is not there".
        super(path + " is not there");
    }
}

/*
 * Checked exception for a failed folder copy: its message joins both paths and the cause's
 * message, and it keeps the cause.
 */
package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;

/**
 * A folder could not be copied: the reason is the file that failed.
 */
public class CouldNotCopyDirectoryException extends Exception {
  public CouldNotCopyDirectoryException(final File from, final File to, final IOException cause) {
    super("Could not copy " + from + " to " + to + ": " + cause.getMessage(), cause);
  }
}

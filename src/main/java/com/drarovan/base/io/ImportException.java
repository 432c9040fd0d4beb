/*
 * IOException whose message joins title and explanation: ("Unsupported file", "text") gives
 * "Unsupported file: text".
 */
package com.drarovan.base.io;

import java.io.IOException;

/**
 * Thrown when a file from another program cannot be imported; the message starts with a short
 * title, followed by the explanation for the user.
 */
public class ImportException extends IOException
{
   public ImportException(final String title, final String message)
   {
      super(title + ": " + message);
   }
}

/*
 * IOException for a file whose bytes break its format's layout; it carries only a message.
 */
package com.drarovan.base.io;

import java.io.IOException;

/**
 * Thrown when the bytes of a file do not have the layout its format requires.
 */
public class InvalidFormatException extends IOException
{
   public InvalidFormatException(final String message)
   {
      super(message);
   }
}

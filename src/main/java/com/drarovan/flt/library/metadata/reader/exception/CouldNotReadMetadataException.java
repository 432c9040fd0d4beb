/*
 * A checked exception carrying only a message; MetadataReader throws it for missing or unreadable
 * files and for failed plug-in scans.
 */
package com.drarovan.flt.library.metadata.reader.exception;

/** The metadata of a file could not be read. */
public class CouldNotReadMetadataException extends Exception
{
   public CouldNotReadMetadataException(final String message)
   {
      super(message);
   }
}

/*
 * Holds a file's metadata as given to the constructor. The values do not follow later changes to
 * the file on disk, and there are no setters.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.File;

import unnamed.FileKind;

/** The metadata of a file: the file, its kind, its size and when it was last modified, as read. */
public class FileMetadata extends MasterMetadata implements MetadataInfo
{
   private final File file;
   private final FileKind fileKind;
   private final long fileSize;
   /**
    * MetadataReader passes File.lastModified here, in milliseconds since the epoch, or 0 when
    * unknown.
    */
   private final long lastModified;

   public FileMetadata(final File file, final FileKind fileKind, final long fileSize, final long lastModified)
   {
      this.file = file;
      this.fileKind = fileKind;
      this.fileSize = fileSize;
      this.lastModified = lastModified;
   }

   public File getFile()
   {
      return file;
   }

   /** The file's kind; null when no registered kind has the file's extension. */
   public FileKind getFileKind()
   {
      return fileKind;
   }

   public long getFileSize()
   {
      return fileSize;
   }

   public long getLastModified()
   {
      return lastModified;
   }
}

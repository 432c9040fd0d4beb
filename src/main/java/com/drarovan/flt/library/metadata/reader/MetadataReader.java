/*
 * Gives file metadata at two depths. read checks that the file exists and can be read, then
 * records its kind, length and modification time. readMetadata calls read first and, for a plug-in
 * kind, asks PluginHost.scan how many plug-ins the file holds. Both report failure with
 * CouldNotReadMetadataException, never with null.
 */
package com.drarovan.flt.library.metadata.reader;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.flt.library.metadata.master.PluginFileMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.File;
import java.io.IOException;

import unnamed.FileKind;
import unnamed.PluginFileKind;
import unnamed.PluginHost;

/** Reads the library's metadata of files. */
public final class MetadataReader
{
   private static final MetadataReader INSTANCE = new MetadataReader();

   private MetadataReader()
   {
   }

   public static MetadataReader getInstance()
   {
      return INSTANCE;
   }

   /** The metadata of the stream's file. */
   public MasterMetadata read(final DataStream stream) throws CouldNotReadMetadataException
   {
      // The stream is used only for its file; nothing is read from the stream itself.
      return read(stream.getFile());
   }

   /**
    * The file's metadata, read in full: for a plug-in file, the plug-ins the plug-in host finds in
    * it (a file in which it finds none is refused with its reason); for another file, as read.
    */
   public FileMetadata readMetadata(final File file) throws CouldNotReadMetadataException
   {
      // read(File) always returns a FileMetadata, so the cast holds, and calling it first applies
      // the existence and readability checks to plug-in files too.
      final FileMetadata metadata = (FileMetadata) read(file);
      // A null kind fails the instanceof test, so the plain metadata is returned.
      if (!(metadata.getFileKind() instanceof PluginFileKind kind))
         return metadata;
      try
      {
         // The new metadata reads length and modification time from the file again, rather than
         // reusing those in metadata.
         return new PluginFileMetadata(file, kind, PluginHost.scan(file));
      }
      catch (final IOException e)
      {
         // Only the scan error's message is carried over.
         throw new CouldNotReadMetadataException(e.getMessage());
      }
   }

   /** The file's metadata: its kind by extension, its size and modification time. */
   public MasterMetadata read(final File file) throws CouldNotReadMetadataException
   {
      // Existence is checked before readability so the message says which case applies.
      if (!file.exists())
      {
         throw new CouldNotReadMetadataException(file + " does not exist");
      }
      if (!file.canRead())
      {
         throw new CouldNotReadMetadataException(file + " cannot be read");
      }
      // File.length and File.lastModified give 0 when they cannot be determined.
      return new FileMetadata(file, FileKind.fromFile(file), file.length(), file.lastModified());
   }
}

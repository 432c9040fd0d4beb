/*
 * Builds file metadata plus one PluginMetadata per plug-in, with indices 0 to pluginCount - 1. A
 * count of 0 or less gives none.
 */
package com.drarovan.flt.library.metadata.master;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.PluginFileKind;

/** The metadata of a plug-in file: the file's, and the plug-ins it holds. */
public class PluginFileMetadata extends FileMetadata
{
   private final List<PluginMetadata> plugins = new ArrayList<>();

   /** The metadata of the file, which holds pluginCount plug-ins. */
   public PluginFileMetadata(final File file, final PluginFileKind kind, final int pluginCount)
   {
      // Length and modification time are read from the file now, not passed in.
      super(file, kind, file.length(), file.lastModified());
      for (int i = 0; i < pluginCount; i++)
         plugins.add(new PluginMetadata(this, i));
   }

   @Override
   public PluginFileKind getFileKind()
   {
      // The cast holds because the constructor accepts only a PluginFileKind.
      return (PluginFileKind) super.getFileKind();
   }

   public int getPluginCount()
   {
      return plugins.size();
   }

   public PluginMetadata getPlugin(final int index)
   {
      // An index outside 0 to getPluginCount() - 1 throws IndexOutOfBoundsException.
      return plugins.get(index);
   }
}

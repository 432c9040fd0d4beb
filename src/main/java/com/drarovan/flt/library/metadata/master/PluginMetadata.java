/*
 * Copies the file values of its plug-in file and adds its index within that file. It is created
 * only by PluginFileMetadata's constructor, after that object's own fields are already set.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.flt.device.DeviceId;

/**
 * The metadata of one plug-in of a plug-in file: the id of its device ("plugin:" and
 * the file's path; a further plug-in of the file adds "#" and its index).
 */
public class PluginMetadata extends FileMetadata
{
   private final PluginFileMetadata pluginFile;
   private final int index;

   PluginMetadata(final PluginFileMetadata pluginFile, final int index)
   {
      super(pluginFile.getFile(), pluginFile.getFileKind(), pluginFile.getFileSize(), pluginFile.getLastModified());
      this.pluginFile = pluginFile;
      this.index = index;
   }

   public PluginFileMetadata getPluginFile()
   {
      return pluginFile;
   }

   public DeviceId getDeviceId()
   {
      // For example, the file /p/x.vst3 gives "plugin:/p/x.vst3" at index 0 and
      // "plugin:/p/x.vst3#2" at index 2.
      return new DeviceId("plugin:" + getFile().getPath() + (index == 0 ? "" : "#" + index));
   }
}

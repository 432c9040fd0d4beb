/*
 * Factory for plug-in devices, one per createDeviceInstance call.
 */
package com.drarovan.extension.api.project.mixer;

/**
 * Names an installed plug-in, of which it makes instances.
 */
public interface PluginDescriptor {
    PluginDevice createDeviceInstance();
}

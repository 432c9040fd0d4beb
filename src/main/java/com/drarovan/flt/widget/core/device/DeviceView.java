/*
 * Device list view that can also be asked to show a given plug-in's own view.
 */
package com.drarovan.flt.widget.core.device;

import unnamed.ItemListView;
import unnamed.PluginTarget;

/** The list of a channel's devices, which shows a plug-in's own view. */
public interface DeviceView extends ItemListView
{
    void showPlugin(PluginTarget plugin);
}

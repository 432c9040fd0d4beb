/*
 * Sets a device proxy's has-layers value to true when a bus-count event reports more than one bus;
 * a count of 0 or 1 gives false.
 */
package com.drarovan.flt.control_surface.proxy;

import unnamed.EventHandler;
import unnamed.ValueEvent;

class PluginBusCountListener implements EventHandler {
    final DeviceProxy proxy;

    PluginBusCountListener(DeviceProxy proxy) {
        this.proxy = proxy;
    }

    public void eventOccurred(ValueEvent ev) {
        proxy.mHasLayersValue.setValue((Integer) ev.value() > 1);
    }

    @Override
    public void eventOccurred(Object event) {
        this.eventOccurred((ValueEvent) event);
    }
}

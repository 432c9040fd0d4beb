/*
 * Copies the name of the sample resource carried by value events into a device proxy's sample
 * name, using "" when no resource is set.
 */
package com.drarovan.flt.control_surface.proxy;

import unnamed.EventHandler;
import unnamed.SampleResource;
import unnamed.ValueEvent;

class SamplerResourceListener implements EventHandler {
    final DeviceProxy proxy;

    SamplerResourceListener(DeviceProxy proxy) {
        this.proxy = proxy;
    }

    public void eventOccurred(ValueEvent ev) {
        String name = "";
        SampleResource value = (SampleResource) ev.value();
        if (value != null) {
            name = value.name();
        }

        // Writes only when the name actually differs, so an event carrying the same name leaves
        // the value untouched.
        if (!proxy.mSampleName.getValue().equals(name)) {
            proxy.mSampleName.setValue(name);
        }

    }

    @Override
    public void eventOccurred(Object event) {
        this.eventOccurred((ValueEvent) event);
    }
}

/*
 * A target proxy for a device chain. It keeps the chain list a subclass sets and a base observer
 * name given at construction. It posts a selection notification built from the subclass's prefix
 * and name, and it logs deprecation warnings prefixed with the base name.
 */
package com.drarovan.flt.control_surface.proxy;

import java.util.List;

import unnamed.ControlSurfaceEditorChecks;
import unnamed.Device;

/**
 * Surface proxy for something that holds a chain of devices. Its subclasses say which chain and
 * how it is named in the surface's notifications.
 */
public abstract class DeviceChainProxy extends TargetProxy {
    private final String mBaseObserverName;
    private List<Device> mDeviceChain;

    protected DeviceChainProxy(ControlSurfaceObject parent, String baseObserverName) {
        super(parent);
        this.mBaseObserverName = baseObserverName;
    }

    /** The word the surface's notifications name this kind of chain by ("Slot"). */
    protected abstract String getAutomaticNotificationPrefix();

    protected abstract String getName();

    protected void setDeviceChain(List<Device> deviceChain) {
        // Stores the list reference as given, without copying it.
        mDeviceChain = deviceChain;
    }

    /** Tells the user, through the surface, which chain was selected. */
    protected void showSelectionNotification() {
        // The text reads prefix, colon, name; for example, prefix "Slot" and name "Drums" give
        // "Slot: Drums". A null surface would throw here.
        getControlSurface().showNotification(getAutomaticNotificationPrefix() + ": " + getName());
    }

    /** Warns the script's author that an API call has been deprecated since API major.minor. */
    protected void deprecated(int major, int minor, String advice) {
        // With major 2 and minor 1, the warning reads "<base name>: a call deprecated since API
        // 2.1. " followed by the advice.
        ControlSurfaceEditorChecks.category.warn(mBaseObserverName + ": a call deprecated since API "
                + major + "." + minor + ". " + advice);
    }
}

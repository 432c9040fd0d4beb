/*
 * Sends the preset creator names from a device proxy's search session to a string-array callback,
 * with the default creator first. Connecting sends the current names and then listens to the
 * session's creators, so any change rebuilds and resends the full array. Disconnecting unregisters
 * that listener and sends an empty array. The proxy's search session must exist before connect.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringArrayValueChangedCallback;

import java.util.List;

import unnamed.CallbackTask;
import unnamed.Device;
import unnamed.PresetCreatorList;
import unnamed.PresetOption;
import unnamed.SurfaceContext;
import unnamed.ValueListener;

class PresetCreatorObserver extends CallbackTask {
    DeviceProxy proxy;
    /**
     * Ignores the change value and rebuilds from the proxy's current target.
     */
    public final ValueListener mPresetCreatorListener = value -> sendValue((Device) proxy.getTarget());

    PresetCreatorObserver(DeviceProxy proxy, SurfaceContext owningSurfaceContext, StringArrayValueChangedCallback callback) {
        super(owningSurfaceContext, callback);
        this.proxy = proxy;
    }

    public void connectTo(Device device) {
        // The first send comes before registration, so the callback has a value before any change
        // arrives.
        sendValue(device);
        proxy.mPresetSearchSession.creators().addListener(mPresetCreatorListener);

    }

    public void sendValue(Device device) {
        PresetCreatorList creators = proxy.mPresetSearchSession.creators();
        List items = creators.items();
        int itemCount = items.size();
        // Two creators give three entries: the default at index 0, then both creators in list
        // order.
        String[] creatorNames = new String[itemCount + 1];
        creatorNames[0] = creators.defaultItem().name();

        for (int i = 0; i < itemCount; ++i) {
            creatorNames[i + 1] = ((PresetOption) items.get(i)).name();
        }

        this.queueCallback(() -> ((StringArrayValueChangedCallback) mCallback).valueChanged(creatorNames));
    }

    public void disconnectFrom(Device device) {
        proxy.mPresetSearchSession.creators().removeListener(mPresetCreatorListener);
        // Sends an empty array rather than nothing, so the callback's last value no longer lists
        // this device's creators.
        queueCallback(() -> ((StringArrayValueChangedCallback) mCallback).valueChanged(new String[0]));
    }

    @Override
    public Class getObjectClass() {
        return Device.class;
    }

    @Override
    public void disconnectFrom(Object object) {
        this.disconnectFrom((Device) object);
    }

    @Override
    public void connectTo(Object object) {
        this.connectTo((Device) object);
    }
}

/*
 * Sends a device's preset category names to a string-array callback, with the default category at
 * index 0. Connecting sends the current list, then listens to the categories of the proxy's preset
 * search session and resends the whole list on each change. Disconnecting removes the listener and
 * sends an empty array. The proxy's search session must be set before connect.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringArrayValueChangedCallback;

import java.util.List;

import unnamed.CallbackTask;
import unnamed.Device;
import unnamed.PresetCategoryList;
import unnamed.PresetOption;
import unnamed.SurfaceContext;
import unnamed.ValueListener;

class PresetCategoryObserver extends CallbackTask {
    DeviceProxy proxy;

    /**
     * Rebuilds from the proxy's current target and ignores the event's own value.
     */
    public final ValueListener mPresetCategoryListener = value -> sendValue((Device) proxy.getTarget());

    PresetCategoryObserver(DeviceProxy proxy, SurfaceContext owningSurfaceContext, StringArrayValueChangedCallback callback) {
        super(owningSurfaceContext, callback);
        this.proxy = proxy;
    }

    public void connectTo(Device device) {
        // Sends before adding the listener, so the callback starts with the current list.
        sendValue(device);
        proxy.mPresetSearchSession.categories().addListener(mPresetCategoryListener);
    }

    public void sendValue(Device device) {
        PresetCategoryList categories = proxy.mPresetSearchSession.categories();
        List items = categories.items();
        int itemCount = items.size();
        // Adds one slot for the default item: three categories give four names, with the default
        // first and the rest in list order.
        String[] categoryNames = new String[itemCount + 1];
        categoryNames[0] = categories.defaultItem().name();

        for (int i = 0; i < itemCount; ++i) {
            categoryNames[i + 1] = ((PresetOption) items.get(i)).name();
        }

        queueCallback(() -> ((StringArrayValueChangedCallback) mCallback).valueChanged(categoryNames));
    }

    public void disconnectFrom(Device device) {
        proxy.mPresetSearchSession.categories().removeListener(mPresetCategoryListener);
        // The empty array tells the callback that no categories apply once the device is gone.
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

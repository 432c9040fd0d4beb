/*
 * Reports the names of presets in a device proxy's preset search session to a string-array
 * callback. Connecting sends the current names, registers a list listener on the presets, and
 * registers one value listener on both the categories and the creators. Every notification from
 * these only marks the names invalid. The first invalidation within an event schedules a single
 * rebuild at the event's end, so many list changes produce one callback. Disconnecting removes all
 * three listeners and sends an empty array.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringArrayValueChangedCallback;

import unnamed.CallbackTask;
import unnamed.Device;
import unnamed.ListListener;
import unnamed.ListSource;
import unnamed.Localizer;
import unnamed.PresetItem;
import unnamed.PresetList;
import unnamed.SurfaceContext;
import unnamed.ValueListener;

class PresetNamesObserver extends CallbackTask {
    final DeviceProxy proxy;
    /**
     * True from the first invalidation until the scheduled rebuild has run, which limits each
     * event to one scheduled rebuild.
     */
    private boolean mHasInvalidatedPresetNames;

    /**
     * Every list notification, including being added or removed as a listener, funnels into
     * invalidatePresetNames.
     */
    public final ListListener mPresetsListener = new ListListener() {
        public void addedAsListenerTo(ListSource source) {
            invalidatePresetNames();
        }

        public void aboutToRemoveAsListenerFrom(ListSource source) {
            invalidatePresetNames();
        }

        public void insertedItems(ListSource source, int firstItem, int itemCount) {
            invalidatePresetNames();
        }

        public void changedItems(ListSource source, int firstItem, int itemCount) {
            invalidatePresetNames();
        }

        public void aboutToRemoveItems(ListSource source, int firstItem, int itemCount) {
            invalidatePresetNames();
        }

        protected void insertedItem(ListSource source, Object item, int itemIndex) {
            invalidatePresetNames();
        }

        protected void aboutToRemoveItem(ListSource source, Object item, int itemIndex) {
            invalidatePresetNames();
        }
    };
    /**
     * Shared by the categories and creators values, so a change in either one also triggers a
     * rebuild.
     */
    public final ValueListener mPresetListener = value -> invalidatePresetNames();

    PresetNamesObserver(DeviceProxy proxy, SurfaceContext owningSurfaceContext, StringArrayValueChangedCallback callback) {
        super(owningSurfaceContext, callback);
        this.proxy = proxy;
    }

    public void connectTo(Device device) {
        sendValue(device);
        // Registering calls addedAsListenerTo, which invalidates, so a second send follows the
        // immediate one at the end of the current event.
        proxy.mPresetSearchSession.presets().addListener(mPresetsListener);
        proxy.mPresetSearchSession.categories().addListener(mPresetListener);
        proxy.mPresetSearchSession.creators().addListener(mPresetListener);
    }

    public void disconnectFrom(Device device) {
        proxy.mPresetSearchSession.presets().removeListener(mPresetsListener);
        proxy.mPresetSearchSession.categories().removeListener(mPresetListener);
        proxy.mPresetSearchSession.creators().removeListener(mPresetListener);
        // Sends an empty array so the callback no longer lists presets for the detached device.
        this.queueCallback(() -> ((StringArrayValueChangedCallback) mCallback).valueChanged(new String[0]));
    }

    public void sendValue(Device device) {
        PresetList presets = proxy.mPresetSearchSession.presets();
        int presetCount = (int) presets.size();
        // Has one entry per preset in list order; an empty preset list sends an empty array.
        String[] presetNames = new String[presetCount];

        for (int presetIndex = 0; presetIndex < presetCount; ++presetIndex) {
            presetNames[presetIndex] = ((PresetItem) presets.get(presetIndex)).name();
        }

        queueCallback(() -> ((StringArrayValueChangedCallback) mCallback).valueChanged(presetNames));
    }

    @Override
    public Class getObjectClass() {
        return Device.class;
    }

    // Coalesces changes so the names are sent once at the end of the current event.
    final void invalidatePresetNames() {
        if (!mHasInvalidatedPresetNames) {
            mHasInvalidatedPresetNames = true;
            Localizer.instance().runAtEndOfCurrentEvent(() -> {
                this.validatePresetNames();
                // Cleared only after the rebuild, so an invalidation raised during
                // validatePresetNames schedules no second run.
                this.mHasInvalidatedPresetNames = false;
            });
        }

    }

    private void validatePresetNames() {
        // If the rebuild runs after the target is gone, it sends an empty array instead of reading
        // the session.
        if (proxy.getTarget() != null) {
            PresetList presets = proxy.mPresetSearchSession.presets();
            int presetCount = (int) presets.size();
            String[] presetNames = new String[presetCount];

            for (int presetIndex = 0; presetIndex < presetCount; ++presetIndex) {
                presetNames[presetIndex] = ((PresetItem) presets.get(presetIndex)).name();
            }

            this.queueCallback(() -> ((StringArrayValueChangedCallback) mCallback).valueChanged(presetNames));
        } else {
            this.queueCallback(() -> ((StringArrayValueChangedCallback) mCallback).valueChanged(new String[0]));
        }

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

/*
 * Reports a document's display name to a string callback. On connect it stores the document's
 * display settings, registers a listener on them and sends the current name. Each later change
 * event sends the new name. On disconnect it unregisters, drops the settings and sends an empty
 * string. A null name is sent as "", so the callback never receives null. Disconnect relies on the
 * settings stored by connect, so connect must come first.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.CallbackTask;
import unnamed.DisplayName;
import unnamed.DisplaySettings;
import unnamed.SurfaceContext;
import unnamed.ValueEvent;
import unnamed.ValueListener;

class DeviceNameObserver extends CallbackTask {
    /**
     * Runs on each display-settings change and casts the event's value to a display name before
     * sending it.
     */
    public final ValueListener mSourceListener = event -> sendName((DisplayName) ((ValueEvent) event).value());
    DisplaySettings mDisplaySettings;

    DeviceNameObserver(DeviceProxy proxy, SurfaceContext owningSurfaceContext, StringValueChangedCallback callback) {
        super(owningSurfaceContext, callback);
    }

    public void connectTo(Document document) {
        mDisplaySettings = document.displaySettings();
        mDisplaySettings.addListener(mSourceListener);
        sendName((DisplayName) mDisplaySettings.current());
    }

    public void disconnectFrom(Document document) {
        mDisplaySettings.removeListener(mSourceListener);
        mDisplaySettings = null;
        // A null name turns into "" in sendName, so after disconnecting the callback's last value
        // is empty.
        sendName((DisplayName) null);
    }

    @Override
    public Class getObjectClass() {
        return Document.class;
    }

    private void sendName(DisplayName displayName) {
        if (displayName != null) {
            sendValue(displayName.text());
        } else {
            sendValue("");
        }

    }

    private void sendValue(String value) {
        queueCallback(() -> ((StringValueChangedCallback) mCallback).valueChanged(value));
    }

    @Override
    public void disconnectFrom(Object object) {
        // The untyped entry points cast to Document, so any other object type throws
        // ClassCastException.
        this.disconnectFrom((Document) object);
    }

    @Override
    public void connectTo(Object object) {
        this.connectTo((Document) object);
    }
}

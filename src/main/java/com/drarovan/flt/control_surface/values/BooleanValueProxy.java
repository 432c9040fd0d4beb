/*
 * Holds a boolean that may still be unset and queues notifications to its observers through the
 * owner's surface.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A boolean value handed to a controller script: the program sets it, and the script's observers
 * hear the first value and each change on the surface's thread.
 */
public class BooleanValueProxy {
    private final ControlSurfaceObject owner;
    private final List<BooleanValueChangedCallback> observers = new ArrayList<>();
    /**
     * Null until the first setValue, so observers added before then get no initial call.
     */
    private Boolean value;

    public BooleanValueProxy(ControlSurfaceObject owner) {
        this.owner = owner;
    }

    public void setValue(boolean newValue) {
        // The first set always notifies; later sets notify only on a change, so setting true twice
        // drops the second call.
        if (value != null && newValue == value)
            return;
        value = newValue;
        // The surface is looked up for each observer at set time, and each callback gets the
        // newValue captured here.
        for (final BooleanValueChangedCallback observer : observers)
            owner.getControlSurface().queueCallback(() -> observer.valueChanged(newValue));
    }

    public void addValueObserver(BooleanValueChangedCallback callback) {
        observers.add(callback);
        if (value != null) {
            // Copied into a local so the queued callback reports the value at registration rather
            // than a later one.
            final boolean current = value;
            owner.getControlSurface().queueCallback(() -> callback.valueChanged(current));
        }
    }
}

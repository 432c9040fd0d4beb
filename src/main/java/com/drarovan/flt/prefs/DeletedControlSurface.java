/*
 * Document object holding one UUID for a deleted control surface, changed in two steps.
 * setDriverId records an undoable change and then calls writeDriverId. writeDriverId stores the
 * value and notifies the listeners added through addDriverIdListener.
 */
package com.drarovan.flt.prefs;

import java.util.Objects;
import java.util.UUID;

import com.drarovan.ramona.core.ObjectRef;

import unnamed.BaseDescriptor;
import unnamed.DocumentObject;
import unnamed.ListenerList;
import unnamed.ValueListener;

/**
 * A control surface the user deleted, as the preferences remember it (see
 * DeletedControlSurfaceInfo): the id of its driver.
 */
public class DeletedControlSurface extends DocumentObject {
    /**
     * Null until it is first written. writeDriverId is the only method here that assigns it.
     */
    UUID driverId;
    private final ListenerList driverIdListeners = new ListenerList();

    @Override
    public BaseDescriptor getDescriptor() {
        return DeletedControlSurfaceInfo.INSTANCE;
    }

    public UUID getDriverId() {
        assert isAccessAllowed();
        return driverId;
    }

    /** Changes the driver id as an edit: the change is recorded (for undo) before it is made. */
    public void setDriverId(final UUID value) {
        assert isAccessAllowed();
        // Returning early keeps an unchanged value from being recorded as an edit.
        if (Objects.equals(value, driverId)) {
            return;
        }
        notifyChange(DeletedControlSurfaceInfo.INSTANCE.getDriverIdSetting(), this, value);
        writeDriverId(value);
    }

    /** Changes the driver id and tells its listeners; an unchanged value is skipped. */
    public void writeDriverId(final UUID value) {
        // Checked again because writeDriverId can be called directly. This way listeners never get
        // an event when the value does not change.
        if (Objects.equals(value, driverId)) {
            return;
        }
        final UUID oldValue = driverId;
        driverId = value;
        // Listeners receive a reference to this object's driver id setting, then the new value,
        // then the old one.
        driverIdListeners.fireValueChanged(
            new ObjectRef(this, DeletedControlSurfaceInfo.INSTANCE.getDriverIdSetting()), value, oldValue);
    }

    public void addDriverIdListener(final ValueListener listener) {
        driverIdListeners.addListener(listener);
    }

    public void removeDriverIdListener(final ValueListener listener) {
        driverIdListeners.removeListener(listener);
    }
}

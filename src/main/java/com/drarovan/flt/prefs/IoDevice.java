/*
 * Base document object for preference devices, holding a display name and an identifier.
 * setIdentifier records an undoable change and then calls writeIdentifier. writeIdentifier stores
 * the value and notifies the listeners added through addIdentifierListener.
 */
package com.drarovan.flt.prefs;

import java.util.Objects;

import com.drarovan.ramona.core.StringValueView;

import unnamed.DocumentObject;
import unnamed.ListenerList;
import unnamed.ValueListener;

/**
 * A device of the preferences as its settings (IoDeviceSettings) store it: the name it is shown
 * under and the identifier it is found by again.
 */
public abstract class IoDevice extends DocumentObject {
    /**
     * Package-private and with no setter here. It starts as null, unlike identifier.
     */
    String name;
    /**
     * Starts empty, so setIdentifier("") on a new device changes nothing and records nothing.
     */
    String identifier = "";
    private final ListenerList identifierListeners = new ListenerList();

    public String getName() {
        assert isAccessAllowed();
        return name;
    }

    public String getIdentifier() {
        assert isAccessAllowed();
        return identifier;
    }

    /** Changes the identifier as an edit: the change is recorded (for undo) before it is made. */
    public void setIdentifier(final String value) {
        assert isAccessAllowed();
        // Skips unchanged values before recording, so no empty edit enters the undo history.
        if (Objects.equals(value, identifier)) {
            return;
        }
        notifyChange(IoDeviceSettings.INSTANCE.getIdentifierSetting(), this, value);
        writeIdentifier(value);
    }

    /** Changes the identifier and tells its listeners; an unchanged value is skipped. */
    public void writeIdentifier(final String value) {
        // Checked again for direct callers of writeIdentifier, so listeners hear only real
        // changes.
        if (Objects.equals(value, identifier)) {
            return;
        }
        final String oldValue = identifier;
        identifier = value;
        // The event carries a string view of this object's identifier setting, then the new value,
        // then the old one.
        identifierListeners.fireValueChanged(
            new StringValueView(this, IoDeviceSettings.INSTANCE.getIdentifierSetting()), value, oldValue);
    }

    public void addIdentifierListener(final ValueListener listener) {
        identifierListeners.addListener(listener);
    }

    public void removeIdentifierListener(final ValueListener listener) {
        identifierListeners.removeListener(listener);
    }
}

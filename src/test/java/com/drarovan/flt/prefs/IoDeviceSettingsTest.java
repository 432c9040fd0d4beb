/*
 * Exercises JackAudioIoDeviceSettings as a settings type. It lists its name and identifier
 * settings in that order. It stores a device's identifier under id 5473, with add and remove
 * listener support, and it assigns the device's name under id 3431.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.ValueChange;
import unnamed.ValueListener;

class IoDeviceSettingsTest {

    @Test
    void aJackDeviceStoresItsIdentifierForListenersAndKeepsItsAssignedName() {
        final JackAudioIoDeviceSettings type = JackAudioIoDeviceSettings.INSTANCE;
        final IoDevice device = (IoDevice) type.createInstance();
        final List<Object> parameters = new ArrayList<>();
        type.collectParameters(parameters);
        assertEquals(List.of(type.getNameSetting(), type.getIdentifierSetting()), parameters);

        final List<ValueChange> events = new ArrayList<>();
        final ValueListener listener = event -> events.add((ValueChange) event);
        type.addStringListener(device, 5473, listener);
        // The identifier is written twice with the same string, once through its setting object
        // and once persisted by id, yet the listener receives a single change, whose old value is
        // the empty string.
        type.getIdentifierSetting().set(device, "system:playback_1");
        type.persistString(device, 5473, "system:playback_1");
        // Id 3431 accepts assignString, and getNameSetting reads the assigned value back.
        type.assignString(device, 3431, "JACK");

        assertEquals("system:playback_1", type.readString(device, 5473));
        assertEquals("JACK", type.getNameSetting().get(device));
        assertEquals(1, events.size());
        assertEquals("", events.get(0).getOldValue());
        // Once the listener is removed, persisting a new identifier adds no further event.
        type.removeStringListener(device, 5473, listener);
        type.persistString(device, 5473, "system:playback_3");
        assertEquals(1, events.size());
        // The name has no store of its own: it is only assigned when the settings are read.
        assertThrows(IllegalArgumentException.class, () -> type.storeString(device, 3431, "other"));
    }
}

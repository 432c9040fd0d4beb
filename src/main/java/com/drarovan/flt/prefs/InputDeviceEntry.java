/*
 * Device entry that looks up its name among the input devices from AudioDeviceScan. forName
 * refreshes the entry at once, so its card is already known on return.
 */
package com.drarovan.flt.prefs;

import java.util.List;

/** An entry of the preferences' list of input devices. */
public class InputDeviceEntry extends AbstractDeviceEntry {
    /** The entry of the input device with this identifier, found among the engine's input devices. */
    public static InputDeviceEntry forName(final String name) {
        final InputDeviceEntry entry = new InputDeviceEntry();
        entry.setValueAndRefresh(name);
        return entry;
    }

    @Override
    protected List<SoundCard> getAvailableDevices() {
        return AudioDeviceScan.inputDevices();
    }
}

/*
 * Device entry that looks up its name among the output devices from AudioDeviceScan. forName
 * refreshes the entry at once, so its card is already known on return.
 */
package com.drarovan.flt.prefs;

import java.util.List;

/** An entry of the preferences' list of output devices. */
public class OutputDeviceEntry extends AbstractDeviceEntry {
    /** The entry of the output device with this identifier, found among the engine's output devices. */
    public static OutputDeviceEntry forName(final String name) {
        final OutputDeviceEntry entry = new OutputDeviceEntry();
        entry.setValueAndRefresh(name);
        return entry;
    }

    @Override
    protected List<SoundCard> getAvailableDevices() {
        return AudioDeviceScan.outputDevices();
    }
}

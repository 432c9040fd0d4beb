/*
 * Creates an app instance, then an entry whose available devices are two fixed sound cards. It
 * selects a card by name and reads its display name with and without the maker, plus its report.
 * The checks show how the entry uses the card's model, maker and driver details.
 */
package com.drarovan.flt.prefs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.drarovan.flt.app.StudioApp;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import unnamed.DeviceReport;
import unnamed.FloatMainApp;

class AbstractDeviceEntryTest {
    /** An entry whose engine reports the given devices. */
    static final class Entry extends AbstractDeviceEntry {
        /**
         * Returned as is by getAvailableDevices; List.of makes the list unmodifiable and rejects
         * null cards.
         */
        final List<SoundCard> devices;

        Entry(final SoundCard... devices) {
            this.devices = List.of(devices);
        }

        @Override
        protected List<SoundCard> getAvailableDevices() {
            return devices;
        }
    }

    @Test
    void aFoundDeviceIsNamedWithItsMakerAndReportedWithItsDriverVersionAndVendor() throws Exception {
        // Created first so an app instance exists while the entry works, on a display for this
        // machine and a new temp directory.
        new StudioApp(WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(),
            FloatMainApp.instance), Files.createTempDirectory("studio-temp").toFile());
        final Manufacturer focusrite = new Manufacturer("Focusrite", 0x1235, new VersionInfo(4, 65));
        final Entry entry = new Entry(
            new SoundCard("Scarlett 2i2 (ASIO)", "Scarlett 2i2 USB", new SoundCardDriver("ASIO"),
                new DeviceModel("Scarlett 2i2", focusrite), "48000 Hz, 256 samples"),
            new SoundCard("Komplete (ASIO)", "Komplete", new SoundCardDriver("ASIO"),
                new DeviceModel("Komplete", new Manufacturer("Komplete", 0x17cc, new VersionInfo(1, 0))), ""));

        // The value matches the card's second name, not the first name that carries the driver in
        // parentheses.
        entry.setValueAndRefresh("Scarlett 2i2 USB");
        final StringBuilder withMaker = new StringBuilder();
        entry.appendDisplayName(withMaker, true);
        final StringBuilder withoutMaker = new StringBuilder();
        entry.appendDisplayName(withoutMaker, false);
        // With the maker, the maker's name goes before the model name; without it, only the model
        // name is written.
        assertEquals("Focusrite Scarlett 2i2", withMaker.toString());
        assertEquals("Scarlett 2i2", withoutMaker.toString());
        // The report carries the driver version parts 4 and 65, the maker, the selected name, the
        // vendor number, the model name and the settings string, with an empty last field.
        assertEquals(new DeviceReport("6.1.7", "releases", "ASIO", "flt", 4, 65, "Focusrite", "Scarlett 2i2 USB",
            0x1235, "Scarlett 2i2", "48000 Hz, 256 samples", ""), entry.createReport(new PreferencesRoot()));

        // A maker named like its model is not named twice.
        entry.setValueAndRefresh("Komplete");
        final StringBuilder same = new StringBuilder();
        entry.appendDisplayName(same, true);
        assertEquals("Komplete", same.toString());
    }
}

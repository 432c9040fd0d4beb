// Stands in for the audio engine's scan of this machine's audio devices (the inputs and outputs of
// its sound cards). No engine runs here (see unnamed.AudioEngine), so the devices it finds are the
// ones listed in the UTF-8 file the setting (system property) "drarovan.audio-devices" names, one a
// line, its fields split by '|':
//   input|<identifier>|<description>|<driver>|<model>|<manufacturer>|<vendor id>|<major>.<minor>|<configuration>
// ("output" for an output; the vendor id decimal or 0x hex; blank lines and lines starting with
// '#' are skipped). Without the setting it finds none.
package com.drarovan.flt.prefs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

final class AudioDeviceScan {
    static final String DEVICES_SETTING = "drarovan.audio-devices";

    private AudioDeviceScan() {
    }

    static List<SoundCard> inputDevices() {
        return devices("input");
    }

    static List<SoundCard> outputDevices() {
        return devices("output");
    }

    /** The devices of the file whose first field is direction. */
    private static List<SoundCard> devices(final String direction) {
        final String file = System.getProperty(DEVICES_SETTING);
        if (file == null) {
            return List.of();
        }
        final List<SoundCard> devices = new ArrayList<>();
        try {
            for (final String line : Files.readAllLines(Path.of(file))) {
                final String[] fields = line.split("\\|", -1);
                if (line.isBlank() || line.startsWith("#") || !fields[0].trim().equals(direction)) {
                    continue;
                }
                if (fields.length < 8) {
                    throw new IllegalArgumentException(file + ": a device line has at least 8 fields: " + line);
                }
                final String[] version = fields[7].trim().split("\\.");
                final Manufacturer manufacturer = new Manufacturer(fields[5].trim(), Integer.decode(fields[6].trim()),
                    new VersionInfo(Integer.parseInt(version[0]), version.length > 1 ? Integer.parseInt(version[1]) : 0));
                devices.add(new SoundCard(fields[2].trim(), fields[1].trim(), new SoundCardDriver(fields[3].trim()),
                    new DeviceModel(fields[4].trim(), manufacturer), fields.length > 8 ? fields[8].trim() : ""));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read the audio devices of " + file, e);
        }
        return devices;
    }
}

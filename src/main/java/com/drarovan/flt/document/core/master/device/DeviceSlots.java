/*
 * Builds a device from a small text file. The first line must read "device <id>", and the id goes
 * to Device.load. If the second line starts with "preset ", the rest of that line is stored as the
 * device's preset. Any other lines are ignored.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.io.FileResource;
import com.drarovan.base.io.Resource;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Reads devices kept as data. */
public final class DeviceSlots {
    private DeviceSlots() {
    }

    /**
     * The device the first of data, a file, holds as a project file holds a track's device (see
     * ProjectFiles): a line "device &lt;core device id&gt;", then "preset &lt;path&gt;" when it
     * was loaded with a preset.
     */
    public static DeviceSlot2 read(Resource[] data) throws IOException {
        // Only the first element is used, and it must be a FileResource.
        final File file = ((FileResource) data[0]).getFile();
        final List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        // An empty file, or one whose first line lacks the prefix, fails with an IOException
        // naming the file.
        if (lines.isEmpty() || !lines.get(0).startsWith("device "))
            throw new IOException(file.getName() + " holds no device");
        // An unknown id makes Device.load throw IllegalArgumentException, not IOException.
        final Device device = Device.load(lines.get(0).substring("device ".length()));
        // Example: the lines "device X" and "preset /a/b" load the device for X and store the file
        // /a/b as its preset.
        if (lines.size() > 1 && lines.get(1).startsWith("preset "))
            device.loadPreset(new File(lines.get(1).substring("preset ".length())));
        return device;
    }
}

/*
 * Writes a small device file into a temporary folder and checks that DeviceFactoryAdapter, keyed
 * by the string device, reads the file's device id and preset path. It also checks that
 * createDefault, given no file at all, yields a device carrying the generic DEVICE_ID.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.io.FileResource;
import com.drarovan.base.io.Resource;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeviceFactoryAdapterTest
{
    @Test
    void readsTheDeviceAFileHoldsAndMakesAPlainOneWithoutData(@TempDir final Path folder) throws Exception
    {
        // The file gives the device id on a line that starts with device and the preset path on a
        // line that starts with preset.
        final Path file = Files.writeString(folder.resolve("phaser.device"),
            "device " + DeviceIds.PHASER + "\npreset /presets/Sweep.preset\n");
        final DeviceFactoryAdapter factory = new DeviceFactoryAdapter(new StringKey("device"));

        final Device read = (Device) factory.load(new Resource[] { new FileResource(file.toFile()) }, null);
        assertEquals(DeviceIds.PHASER.toString(), read.deviceId());
        // The preset line comes back as a File and is compared by path.
        assertEquals(new File("/presets/Sweep.preset"), read.preset());
        assertEquals(DeviceIds.DEVICE_ID.toString(), ((Device) factory.createDefault()).deviceId());
    }
}

/*
 * Checks that a matcher built for the instrument type accepts a loaded synth device and rejects a
 * loaded phaser.
 */
package com.drarovan.flt.control_surface.proxy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.packaging.core.DeviceIds;

import org.junit.jupiter.api.Test;
import unnamed.DeviceType;

class DeviceTypeMatcherTest {
    @Test
    void bankOfInstrumentsTakesOnlyInstrumentDevices() {
        final DeviceTypeMatcher instruments = new DeviceTypeMatcher(DeviceType.INSTRUMENT);
        // Devices are loaded from their id strings, so the match goes by the type each loaded
        // device carries.
        assertTrue(instruments.matchesDevice(Device.load(DeviceIds.SYNTH.toString())));
        assertFalse(instruments.matchesDevice(Device.load(DeviceIds.PHASER.toString())));
    }
}

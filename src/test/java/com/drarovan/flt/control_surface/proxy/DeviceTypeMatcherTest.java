package com.drarovan.flt.control_surface.proxy;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import unnamed.Device;
import unnamed.DeviceType;

class DeviceTypeMatcherTest {
    @Test
    void bankOfInstrumentsTakesOnlyInstrumentDevices() {
        final DeviceTypeMatcher instruments = new DeviceTypeMatcher(DeviceType.INSTRUMENT);
        final Device synth = new TestDevice(DeviceType.INSTRUMENT, null), compressor = new TestDevice(DeviceType.AUDIO, null);
        assertTrue(instruments.matchesDevice(synth));
        assertFalse(instruments.matchesDevice(compressor));
    }
}

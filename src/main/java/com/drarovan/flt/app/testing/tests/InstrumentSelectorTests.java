/*
 * Runs the shared ChainSelectorTests suite against the instrument selector device on an instrument
 * track, overriding only the device id and the track type.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.UUID;

import unnamed.DeviceType;

@TestCategory(name = "Devices")
public class InstrumentSelectorTests extends ChainSelectorTests {

    @Override
    protected UUID getDeviceId() {
        return DeviceIds.INSTRUMENT_SELECTOR;
    }

    @Override
    protected DeviceType getTrackType() {
        return DeviceType.INSTRUMENT;
    }
}

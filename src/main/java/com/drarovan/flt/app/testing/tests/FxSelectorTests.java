/*
 * Runs the shared ChainSelectorTests suite against the FX selector device on an audio track,
 * overriding only the device id and the track type those tests use.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.UUID;

import unnamed.DeviceType;

@TestCategory(name = "Devices")
public class FxSelectorTests extends ChainSelectorTests {
    @Override
    protected UUID getDeviceId() {
        return DeviceIds.FX_SELECTOR;
    }

    @Override
    protected DeviceType getTrackType() {
        return DeviceType.AUDIO;
    }
}

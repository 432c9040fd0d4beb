/*
 * Reuses the inherited ChainSelectorTests cases, running them against the note FX selector device
 * on an instrument track.
 */
package com.drarovan.flt.app.testing.tests;

import java.util.UUID;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.packaging.core.DeviceIds;

import unnamed.DeviceType;

@TestCategory(name = "Devices")
public class NoteFxSelectorTests extends ChainSelectorTests {

    @Override
    protected UUID getDeviceId() {
        return DeviceIds.NOTE_FX_SELECTOR;
    }

    @Override
    protected DeviceType getTrackType() {
        return DeviceType.INSTRUMENT;
    }
}

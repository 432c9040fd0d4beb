/*
 * A shared test for a chain selector device, with the device id and track type supplied by a
 * subclass. It inserts that device at the start of a fresh track's chain and checks that one
 * device is there. It then undoes and checks that the chain is empty again.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestDeviceChain;
import com.drarovan.flt.app.testing.TestProject;

import java.util.UUID;

import unnamed.DeviceType;

/**
 * The tests each chain selector (its device id) shares, on a track of the type it is made for.
 */
public abstract class ChainSelectorTests extends DrarovanStudioIntegrationTest {
    protected abstract UUID getDeviceId();

    protected abstract DeviceType getTrackType();

    @TestMethod
    public void selectorGoesOnATrackOfItsTypeAsOneUndoStep() {
        final TestProject project = createTestProject(0, 0);
        final TestDeviceChain chain = project.addTrack(getTrackType()).getDeviceChain();
        chain.insertDevice(0, getDeviceId());
        check("devices after the insert", chain.getCount()).isEqualTo(1);
        // A single undo must remove the insert entirely, which proves the insert is one undo step.
        project.undo();
        check("devices after undo", chain.getCount()).isEqualTo(0);
    }
}

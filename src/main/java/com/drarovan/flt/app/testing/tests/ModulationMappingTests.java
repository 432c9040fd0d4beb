/*
 * Tests modulation mappings between devices. Each test builds a small device setup: either three
 * Phasers in a row on an audio track, or a nested Drum Machine chain on an instrument track. It
 * hands the three devices and their modulator grids to a ModulationCheck case, which does the
 * work. Each case is built with this test, so it can use objFromChainPos, the random amount,
 * enabled state and transfer function, and the check and fail overrides below.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestDeviceChain;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.Random;

import unnamed.DeviceType;
import unnamed.ModulationSettings;

/**
 * Runs the modulation mapping checks on a chain of three devices, each with its modulator grid,
 * and gives them the chain position of an object and random mapping settings.
 */
@TestCategory(name = "Devices")
public class ModulationMappingTests extends DrarovanStudioIntegrationTest {
    /**
     * One unseeded Random serves every draw, so the mapping settings differ from run to run and a
     * failure may not repeat with the same values.
     */
    private final Random random = new Random();

    @TestMethod
    public void assignedMappingsCountAtTheirSourcesAndTargets() throws DeviceNotFoundException {
        // The case receives this test so it can draw settings and report its checks through it.
        runOnChain(new ModulationMappingAssignTest(this));
    }

    @TestMethod
    public void pastedMappingsCountAtTheirSourcesAndTargets() throws DeviceNotFoundException {
        runOnChain(new ModulationMappingCopyTest(this));
    }

    @TestMethod
    public void mappingsFollowMovedModulatorsAndLoadedPresets() throws DeviceNotFoundException {
        final TestProject project = createTestProject(0, 0);
        // Unlike the flat-chain cases, this case also gets the project, and it runs on the nested
        // drum chain.
        runNestedDeviceChainModulationTest(project, new ModulationChainCase(this, project));
    }

    /**
     * Builds a track whose Drum Machine holds, on its first pad, a Drum Machine that holds a
     * Phaser on its first pad, and has the check run on the three and their grids.
     */
    void runNestedDeviceChainModulationTest(final TestProject project, final ModulationCheck check)
            throws DeviceNotFoundException {
        // Each level inserts at index 0 of the first pad's chain of the level above, so the Phaser
        // ends up two Drum Machines deep.
        final TestNativeDevice root = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
                .insertDevice(0, DeviceIds.DRUM_MACHINE);
        final TestNativeDevice child = root.getDrumPads().getPad(0).getChain().getDeviceChain()
                .insertDevice(0, DeviceIds.DRUM_MACHINE);
        final TestNativeDevice grandchild = child.getDrumPads().getPad(0).getChain().getDeviceChain()
                .insertDevice(0, DeviceIds.PHASER);
        // The arguments go root, child, grandchild, then their grids in the same order, so
        // positions 1 to 3 map onto this nesting.
        check.applyChain(root, child, grandchild, root.getModulatorGrid(), child.getModulatorGrid(),
                grandchild.getModulatorGrid());
    }

    /** Builds a track with three devices in a row and has the check run on them and their grids. */
    private void runOnChain(final ModulationCheck check) throws DeviceNotFoundException {
        // The project itself is not kept; only its new audio track's device chain is used.
        final TestDeviceChain chain = createTestProject(0, 0).addTrack(DeviceType.AUDIO).getDeviceChain();
        // Inserting at 0, then 1, then 2 appends each device, so first, second and third follow
        // chain order.
        final TestNativeDevice first = chain.insertDevice(0, DeviceIds.PHASER);
        final TestNativeDevice second = chain.insertDevice(1, DeviceIds.PHASER);
        final TestNativeDevice third = chain.insertDevice(2, DeviceIds.PHASER);
        check.applyChain(first, second, third, first.getModulatorGrid(), second.getModulatorGrid(),
                third.getModulatorGrid());
    }

    /** The object at the chain position: 1 the first, 2 the second, 3 the third. */
    <T> T objFromChainPos(final int position, final T first, final T second, final T third) {
        // Any position other than 1 or 2 yields the third object; for example, both 0 and 4 return
        // third.
        return position == 1 ? first : position == 2 ? second : third;
    }

    double rndModAmount() {
        // Returns a uniform value in [0, 1).
        return random.nextDouble();
    }

    boolean rndModIsEnabled() {
        return random.nextBoolean();
    }

    ModulationSettings rndModTransferFunction() {
        // nextInt(length) ranges over 0 to length minus 1, so each enum constant is equally
        // likely.
        final ModulationSettings[] settings = ModulationSettings.values();
        return settings[random.nextInt(settings.length)];
    }

    /** The checks of this suite's cases count as its own. */
    @Override
    public Subject check(final String what, final Object value) {
        return super.check(what, value);
    }

    @Override
    public void fail(final String message) {
        super.fail(message);
    }
}

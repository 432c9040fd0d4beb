/*
 * Base for modulation mapping checks. Subclasses implement applyChain to build modulation across
 * three devices and their grids. The helpers here let them add and enable modulators on a grid,
 * find a device's CONTENTS/LFO source, and connect an aux device to a grid cell. checkSourceCounts
 * asserts the three mapping counts. Every assertion and cast goes through the
 * ModulationMappingTests instance given to the constructor.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.TestAuxiliaryDevice;
import com.drarovan.flt.app.testing.TestDecimalValueAtom;
import com.drarovan.flt.app.testing.TestModulationSourceAtom;
import com.drarovan.flt.app.testing.TestModulator;
import com.drarovan.flt.app.testing.TestModulatorGrid;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;

import unnamed.SourceRole;

abstract class ModulationCheck {
    abstract void applyChain(
        final TestNativeDevice sourceDevice, final TestNativeDevice middleDevice,
        final TestNativeDevice targetDevice, final TestModulatorGrid sourceGrid,
        final TestModulatorGrid middleGrid, final TestModulatorGrid targetGrid
    ) throws DeviceNotFoundException;

    TestModulator createModulator(
        final TestModulatorGrid grid,
        final int destX, final int destY
    ) {
        // Adds a device with DeviceIds.MODULATOR_DEVICE_ID at cell (destX, destY) and returns the
        // modulator the grid reports.
        return grid.addModulator(destX, destY, DeviceIds.MODULATOR_DEVICE_ID);
    }

    void enableModulator(
        final TestModulatorGrid grid, final TestModulator modulator
    ) {
        grid.setEnabled(modulator, true);
    }

    TestModulationSourceAtom findLfoSource(final TestAuxiliaryDevice auxDevice) {
        // Looks up the CONTENTS/LFO child already typed as a modulation source, then passes it
        // through tests.cast as a second type check.
        return tests.cast(auxDevice.getChild("CONTENTS/LFO", TestModulationSourceAtom.class),
            TestModulationSourceAtom.class
        );
    }

    /** The modulation source that the modulator puts out. */
    TestModulationSourceAtom getSourceAtom(final TestModulator modulator) {
        // A modulator is accepted here as an auxiliary device, so its output source is the same
        // CONTENTS/LFO child.
        return findLfoSource(modulator);
    }

    void mapAuxSource(
        final TestModulatorGrid grid, final TestAuxiliaryDevice auxDevice,
        final int destX, final int destY
    ) {
        // Connects the aux device to the cell at (destX, destY) in the AUX_SOURCE role.
        grid.getCell(destX, destY).connect(auxDevice, SourceRole.AUX_SOURCE);
    }

    void checkSourceCounts(
        final String prefix,
        final int expectedSourceCount,
        final TestModulationSourceAtom modulationSource,
        final int expectedAuxCount, final TestModulationSourceAtom auxModulationSource,
        final int expectedValueAtomCount, final TestDecimalValueAtom modulationTarget
    ) {

        // Every label starts with prefix so a failure names the stage. Three counts are compared
        // in turn: mappings from the source, aux mappings from the aux source, and mappings on the
        // target value atom.
        tests.check(prefix + ", mapping source count", modulationSource.getMappingCount())
            .isEqualTo(expectedSourceCount);
        tests.check(prefix + ", aux source mapping count", auxModulationSource.getAuxMappingCount())
            .isEqualTo(expectedAuxCount);
        tests.check(prefix + ", mapping at ValueAtom count", modulationTarget.getMappingCount())
            .isEqualTo(expectedValueAtomCount);
    }

    ModulationCheck(final ModulationMappingTests tests) {
        this.tests = tests;
    }

    final ModulationMappingTests tests;
}

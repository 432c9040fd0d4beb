/*
 * Checks modulation mappings after presets are loaded from devices in a chain. pairGrids pairs the
 * main grid with 1 and the aux grid with 3. applyMapping goes over chain positions 1 and 3. At
 * each position it works out the expected mapping counts from where that position sits relative to
 * the source and target positions. It then runs a PresetLoadMappingCheck through the shared
 * ModulationMappingTests instance.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.TestDecimalValueAtom;
import com.drarovan.flt.app.testing.TestModulationSourceAtom;
import com.drarovan.flt.app.testing.TestModulatorGrid;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestPreset;
import com.drarovan.flt.app.testing.TestProject;

import org.apache.commons.math3.util.Pair;

import unnamed.ModulationSettings;

class ModulationChainCase extends ModulationMappingCase {
    @Override
    protected Pair[] pairGrids(
        final TestModulatorGrid mainGrid,
        final TestModulatorGrid middleGrid,
        final TestModulatorGrid auxGrid
    ) {
        return new Pair[]{
            new Pair(mainGrid, 1),
            new Pair(auxGrid, 3)

        };
    }

    @Override
    void applyMapping(
        final int sourcePosition, final int targetPosition,
        final TestNativeDevice sourceDevice,
        final TestNativeDevice middleDevice,
        final TestNativeDevice targetDevice,
        final TestModulationSourceAtom modulationSource,
        final TestModulationSourceAtom auxModulationSource,
        final TestDecimalValueAtom modulationTarget,
        final double defaultValue, final boolean modulationEnabled,
        final ModulationSettings modulationSettings
    ) {
        // These positions are the same numbers that pairGrids pairs with the main and aux grids.
        for (final int chainPos : new Integer[]{1, 3}) {
            // A position past the source expects 0 direct mappings and source references,
            // otherwise 1. For example, with sourcePosition 1, position 1 gives 1 and position 3
            // gives 0.
            final int directModNum = chainPos > sourcePosition ? 0 : 1;
            final int directSrcRefNum = chainPos > sourcePosition ? 0 : 1;
            // Past the target the aux count is 0, otherwise it equals directModNum. With source 1
            // and target 3, position 1 gives 1 and position 3 gives 0, because directModNum is
            // already 0 there.
            final int auxRefNum = chainPos > targetPosition ? 0 : directModNum;
            // objFromChainPos resolves this position to a device from the three passed in, and
            // that device's preset is what the check is built around.
            final TestNativeDevice serialDev =
                (TestNativeDevice) tests3.objFromChainPos(chainPos, sourceDevice, middleDevice, targetDevice);
            final TestPreset chainPreset = serialDev.getPreset();
            try {
                tests3.runNestedDeviceChainModulationTest(this.gridPairs,
                    new PresetLoadMappingCheck(tests3, chainPreset, chainPos, sourcePosition, targetPosition, directModNum,
                        auxRefNum, directSrcRefNum, defaultValue, modulationEnabled, modulationSettings
                    ));
            } catch (final Exception e) {
                // Any exception from the run is reported as a failure with a fixed message; the
                // exception's own text is not included.
                tests3.fail("Cannot run preset loading test");
            }
        }
    }

    /**
     * The same tests object goes both to the superclass and to tests3, which this class uses for
     * its own calls.
     */
    ModulationChainCase(final ModulationMappingTests tests, final TestProject gridPairs) {
        super(tests);
        this.gridPairs = gridPairs;
        this.tests3 = tests;
    }

    final TestProject gridPairs;
    final ModulationMappingTests tests3;

}

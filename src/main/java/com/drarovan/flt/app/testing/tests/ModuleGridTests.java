/*
 * Integration tests that put a poly or FX grid device on a new instrument track and then edit the
 * grid. The edits cover placing modules at grid coordinates, wiring ports, adding modulation
 * routings, converting modules to other types, disabling or deleting modules, and pasting modules.
 * Each test then checks that connections or modulation counts survive and calls
 * project.verifyLayers. Every test and every conversion case creates its own project with
 * createTestProject, so no state is shared between runs. Undo and redo are tried after pastes and
 * feedback-loop edits.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestDecimalValueAtom;
import com.drarovan.flt.app.testing.TestDeviceChain;
import com.drarovan.flt.app.testing.TestModulationSourceAtom;
import com.drarovan.flt.app.testing.TestModule;
import com.drarovan.flt.app.testing.TestModuleGrid;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.flt.packaging.core.DeviceKind;
import com.drarovan.flt.packaging.core.PackagedDevice;

import java.util.UUID;

import unnamed.DeviceType;
import unnamed.ModulationSettings;
import unnamed.ModuleClipboard;

/**
 * No fields are kept on the class; every test method builds its whole setup locally.
 */
@TestCategory(name = "Devices")
public class ModuleGridTests extends DrarovanStudioIntegrationTest {

    /**
     * Pastes the grid device into itself, then undoes and redoes the paste.
     */
    @TestMethod
    public void addAndCopyPolyGrid() throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        final TestNativeDevice oldGrid = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.POLY_GRID);
        oldGrid.getModuleActions().paste(oldGrid, ModuleClipboard.DEFAULT.getPasteMode());
        project.undo();
        project.redo();
        // verifyLayers runs after the redo, so it checks the state that redoing the paste
        // produced.
        project.verifyLayers();
    }

    /**
     * Pastes the grid device into itself, then undoes and redoes the paste.
     */
    @TestMethod
    public void addFxGrid() throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        final TestNativeDevice oldGrid = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.FX_GRID);
        // The same paste, undo and redo steps as the poly grid test, applied to the FX grid
        // device.
        oldGrid.getModuleActions().paste(oldGrid, ModuleClipboard.DEFAULT.getPasteMode());
        project.undo();
        project.redo();
        project.verifyLayers();
    }

    @TestMethod
    public void addAllModulesToPolyGrid() throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        // Only this test calls initialize before adding the track.
        project.initialize();
        final TestModuleGrid grid = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.POLY_GRID).getModuleGrid();

        // Layout cursor: x is the next free column, y the current row's top, and h the tallest
        // module placed in that row so far.
        int x = 0;
        // Rows start at y = 2.
        int y = 2;
        int h = 0;

        // Only packaged devices of kind MODULE are placed; every other kind is skipped.
        for (final PackagedDevice device : DeviceIds.getAll()) {
            if (device.getKind() != DeviceKind.MODULE) {
                continue;
            }

            final TestModule module = grid.addModule(x, y, device.getId());
            // The cursor advances by the module's own width, so wider modules take more columns.
            x += module.getWidth();
            h = Math.max(h, module.getHeight());

            // Wrapping happens only after x passes 16, so a module may start at column 16 and
            // extend beyond it. Example: widths 6, 6, 6 give x = 6, 12, 18; at 18 the row wraps to
            // x = 0 and y grows by the row's tallest height.
            if (x > 16) {
                x = 0;
                y += h;
                h = 0;
            }
        }

        // Sample loading is awaited before the layer check, then a 300 wait follows the check.
        project.waitForSamplesToLoad();
        project.verifyLayers();
        project.waitFor(300);
    }

    @TestMethod
    public void convertFilters() throws DeviceNotFoundException {
        final UUID[] filtersToTest =
            { DeviceIds.FILTER_LOWPASS, DeviceIds.FILTER_HIGHPASS, DeviceIds.FILTER_BANDPASS, DeviceIds.FILTER_NOTCH,
                    DeviceIds.FILTER_COMB, DeviceIds.FILTER_SVF, DeviceIds.FILTER_LADDER };

        // SVF is the source type of every conversion, so SVF is the only type in the list that is
        // not tested as a target.
        final UUID filterToStartWith = DeviceIds.FILTER_SVF;

        for (final UUID filterToEndWith : filtersToTest) {
            // Both values are read from the same DeviceIds constants, so identity comparison finds
            // the SVF entry and skips converting SVF to SVF.
            if (filterToStartWith == filterToEndWith) {
                continue;
            }

            testConvertFilter(filterToStartWith, filterToEndWith);
        }
    }

    private void testConvertFilter(final UUID filterToStartWith, final UUID filterToEndWith)
        throws DeviceNotFoundException {
        // Each target type gets a fresh project, grid and modules.
        final TestProject project = createTestProject(8, 0);
        final TestModuleGrid grid = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.POLY_GRID).getModuleGrid();

        final TestModule filter = grid.addModule(0, 3, filterToStartWith);
        // The LFO sits at row 2, right above the filter at row 3 in the same column.
        final TestModule lfo = grid.addModule(0, 2, DeviceIds.LFO_SINE);
        final TestModulationSourceAtom lfoAtom = (TestModulationSourceAtom) lfo.getAtom("CONTENTS/LFO",
                TestModulationSourceAtom.class);
        // One routing from the LFO to the filter's cutoff, with amount 0.5.
        lfoAtom.modulate((TestDecimalValueAtom) filter.getAtom("CONTENTS/CUTOFF", TestDecimalValueAtom.class), 0.5);

        check(lfoAtom.getModulationCount()).isEqualTo(1);

        // The module returned by convertTo is not used; the count is read again from the LFO atom,
        // which is not converted, to show the routing still exists after its target's module
        // changed type.
        filter.convertTo(filterToEndWith);
        check(lfoAtom.getModulationCount()).isEqualTo(1);

        project.verifyLayers();
    }

    @TestMethod
    public void convertOscillators() throws DeviceNotFoundException {
        final UUID[] oscillatorsToTest =
            { DeviceIds.OSC_SINE, DeviceIds.OSC_SAW, DeviceIds.DELAY, DeviceIds.OSC_ARC, DeviceIds.OSC_TRI,
                    DeviceIds.OSC_UNISON, DeviceIds.OSC_ORGAN };
        // Sine is the source type, so it is the only list entry skipped as a target.
        final UUID oscillatorToStartWith = DeviceIds.OSC_SINE;

        for (final UUID oscillatorToEndWith : oscillatorsToTest) {
            if (oscillatorToStartWith == oscillatorToEndWith) {
                continue;
            }

            testConvertOscillator(oscillatorToStartWith, oscillatorToEndWith);
        }
    }

    private void testConvertOscillator(final UUID oscillatorToStartWith, final UUID oscillatorToEndWith)
        throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        final TestModuleGrid grid = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.POLY_GRID).getModuleGrid();

        // A second sine oscillator two columns to the left supplies the phase input of the module
        // under test.
        final TestModule altOsc = grid.addModule(-2, 3, DeviceIds.OSC_SINE);
        final TestModule oscillator = grid.addModule(0, 3, oscillatorToStartWith);
        grid.connect(altOsc, "OUT", oscillator, "PHASE_IN");

        check("Is mapped (pre)", oscillator.getPort("PHASE_IN").isConnected());

        // convertTo returns the replacement module, and the post-conversion check reads the port
        // from that returned module rather than from the old reference.
        final TestModule newOscillator = oscillator.convertTo(oscillatorToEndWith);

        check("Is mapped (post)", newOscillator.getPort("PHASE_IN").isConnected());

        project.verifyLayers();
    }

    @TestMethod
    public void convertEnvelopes() throws DeviceNotFoundException {
        final UUID[] envelopesToTest =
            { DeviceIds.ENV_AHDSR, DeviceIds.ENV_ADSR, DeviceIds.ENV_DAHDSR, DeviceIds.ENV_AR };

        // Every ordered pair of distinct envelope types is tried: 4 types give 4 × 3 = 12
        // conversions, each with its own project.
        for (final UUID envelopeToStartWith : envelopesToTest) {
            for (final UUID envelopeToEndWith : envelopesToTest) {
                if (envelopeToStartWith == envelopeToEndWith) {
                    continue;
                }

                testConvertEnvelope(envelopeToStartWith, envelopeToEndWith);
            }
        }
    }

    private void testConvertEnvelope(final UUID envelopeToStartWith, final UUID envelopeToEndWith)
        throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        final TestModuleGrid grid = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.POLY_GRID).getModuleGrid();

        // A ladder filter is the modulation target in every envelope case.
        final TestModule filter = grid.addModule(0, 3, DeviceIds.FILTER_LADDER);
        final TestModule envelope = grid.addModule(0, 2, envelopeToStartWith);

        final TestDecimalValueAtom cutoff = (TestDecimalValueAtom) filter.getAtom("CONTENTS/CUTOFF",
                TestDecimalValueAtom.class);
        final TestModulationSourceAtom envelopeAtom = (TestModulationSourceAtom) envelope.getAtom("CONTENTS/ENVELOPE",
                TestModulationSourceAtom.class);
        envelopeAtom.modulate(cutoff, 0.5);

        check("Pre count", envelopeAtom.getModulationCount()).isEqualTo(1);

        // The envelope is the converted module here, so its atom has to be fetched again from the
        // returned module to see whether the routing moved over.
        final TestModule newEnvelope = envelope.convertTo(envelopeToEndWith);
        final TestModulationSourceAtom newEnvelopeAtom = (TestModulationSourceAtom) newEnvelope
            .getAtom("CONTENTS/ENVELOPE", TestModulationSourceAtom.class);

        check("Post count", newEnvelopeAtom.getModulationCount()).isEqualTo(1);
        project.verifyLayers();
    }

    @TestMethod
    public void convertLFOsWithAuxiliaryModulation() throws DeviceNotFoundException {
        // Two LFO types give 16 combinations, but only 4 remain because both the modulating and
        // the modulated LFO must change type: each one goes either sine to random or random to
        // sine.
        final UUID[] lfosToTest = { DeviceIds.LFO_SINE, DeviceIds.LFO_RANDOM };

        for (final UUID lfoToStartWithModulating : lfosToTest) {
            for (final UUID lfoToEndWithModulating : lfosToTest) {
                for (final UUID lfoToStartWithModulated : lfosToTest) {
                    for (final UUID lfoToEndWithModulated : lfosToTest) {
                        if (lfoToStartWithModulating == lfoToEndWithModulating
                                || lfoToStartWithModulated == lfoToEndWithModulated) {
                            continue;
                        }

                        testConvertLFOsWithAuxiliaryModulation(lfoToStartWithModulating, lfoToEndWithModulating,
                                lfoToStartWithModulated, lfoToEndWithModulated);
                    }
                }
            }
        }
    }

    private void testConvertLFOsWithAuxiliaryModulation(final UUID lfoToStartWithModulating,
        final UUID lfoToEndWithModulating,
        final UUID lfoToStartWithModulated,
        final UUID lfoToEndWithModulated) throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        final TestModuleGrid grid = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.POLY_GRID).getModuleGrid();

        final TestModule filter = grid.addModule(0, 3, DeviceIds.FILTER_LADDER);
        final TestModule modulatingLFO = grid.addModule(0, 2, lfoToStartWithModulating);
        // The modulated LFO is placed at row 5, below the filter at row 3.
        final TestModule modulatedLFO = grid.addModule(0, 5, lfoToStartWithModulated);

        final TestDecimalValueAtom cutoff = (TestDecimalValueAtom) filter.getAtom("CONTENTS/CUTOFF",
                TestDecimalValueAtom.class);
        final TestModulationSourceAtom modulatingLFOAtom = (TestModulationSourceAtom) modulatingLFO
            .getAtom("CONTENTS/LFO", TestModulationSourceAtom.class);
        final TestModulationSourceAtom modulatedLFOAtom = (TestModulationSourceAtom) modulatedLFO
            .getAtom("CONTENTS/LFO", TestModulationSourceAtom.class);
        // The extra arguments pass true, LINEAR settings and the second LFO's atom; that atom then
        // reports an auxiliary count of 1, so it is linked to this routing as an auxiliary source.
        modulatingLFOAtom.modulate(cutoff, 0.5, true, ModulationSettings.LINEAR, modulatedLFOAtom);

        check("Pre mod count", modulatingLFOAtom.getModulationCount()).isEqualTo(1);
        check("Pre aux count", modulatedLFOAtom.getAuxiliaryCount()).isEqualTo(1);

        // The modulating LFO is converted first, then the modulated one, and both new atoms are
        // fetched from the returned modules.
        final TestModule newModulatingLFO = modulatingLFO.convertTo(lfoToEndWithModulating);
        final TestModule newModulatedLFO = modulatedLFO.convertTo(lfoToEndWithModulated);
        final TestModulationSourceAtom newModulatingLFOAtom = (TestModulationSourceAtom) newModulatingLFO
            .getAtom("CONTENTS/LFO", TestModulationSourceAtom.class);
        final TestModulationSourceAtom newModulatedLFOAtom = (TestModulationSourceAtom) newModulatedLFO
            .getAtom("CONTENTS/LFO", TestModulationSourceAtom.class);

        // After both conversions the routing must still exist on the new modulating LFO, and the
        // new modulated LFO must still be counted as its auxiliary.
        check("Post aux count", newModulatingLFOAtom.getModulationCount()).isEqualTo(1);
        check("Post mod count", newModulatedLFOAtom.getAuxiliaryCount()).isEqualTo(1);

        project.verifyLayers();
    }

    @TestMethod
    public void disableLongDelayFeedback() throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        final TestModuleGrid grid = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.POLY_GRID).getModuleGrid();

        // Ports form a feedback loop: the long delay's output drives the delay's PHASE_IN, and the
        // delay's output goes back into the long delay's IN.
        final TestModule delay = grid.addModule(0, 3, DeviceIds.DELAY);
        final TestModule longDelay = grid.addModule(-2, 3, DeviceIds.LONG_DELAY);
        grid.connect(longDelay, "OUT", delay, "PHASE_IN");
        grid.connect(delay, "OUT", longDelay, "IN");
        project.verifyLayers();

        // The long delay is disabled before the delay's PHASE_IN is disconnected, and undo and
        // redo run after both edits.
        longDelay.setEnabled(false);
        grid.disconnectInput(delay, "PHASE_IN");

        project.undo();
        project.redo();
    }

    @TestMethod
    public void deleteLongDelayFeedback() throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        final TestModuleGrid grid = project.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.POLY_GRID).getModuleGrid();

        final TestModule delay = grid.addModule(0, 3, DeviceIds.DELAY);
        final TestModule longDelay = grid.addModule(-2, 3, DeviceIds.LONG_DELAY);
        grid.connect(longDelay, "OUT", delay, "PHASE_IN");
        grid.connect(delay, "OUT", longDelay, "IN");
        project.verifyLayers();

        // Deleting the long delay removes one side of the feedback loop built above, and undo and
        // redo then run on that state.
        longDelay.delete();

        project.undo();
        project.redo();
    }

    @TestMethod
    public void copyModuleWithModulationRoutingsToSameGrid() throws DeviceNotFoundException {
        final TestProject p = createTestProject(8, 0);
        final TestNativeDevice grid = p.addTrack(DeviceType.INSTRUMENT).getDeviceChain()
            .insertDevice(0, DeviceIds.POLY_GRID);
        TestModuleGrid g = grid.getModuleGrid();

        // The grid's POST_FX object atom holds a device chain; an oscillator device is added there
        // as the modulation target outside the module grid.
        final TestDeviceChain postFx = grid.getObjectAtom("CONTENTS/POST_FX").getValue().getDeviceChain();
        final TestNativeDevice osc = postFx.insertDevice(0, DeviceIds.OSCILLATOR);

        // This LFO module, inside the grid, modulates the oscillator's frequency by 0.5.
        final TestModule lfo = g.addModule(0, 2, DeviceIds.LFO_SINE);

        ((TestModulationSourceAtom) lfo.getAtom("CONTENTS/LFO", TestModulationSourceAtom.class))
            .modulate((TestDecimalValueAtom) osc.getAtom("CONTENTS/FREQ", TestDecimalValueAtom.class), 0.5);
        p.verifyLayers();

        // The LFO is pasted into slot (0, 4) of the same grid, so the copy sits in the grid that
        // also owns the post-FX chain holding the routing's target.
        g.getSlot(0, 4).paste(lfo, ModuleClipboard.DEFAULT.getPasteMode());

        p.verifyLayers();
    }

    @TestMethod
    public void copyModuleWithModulationRoutingsToOtherGrid() throws DeviceNotFoundException {
        final TestProject project = createTestProject(8, 0);
        // Two instrument tracks, each with its own poly grid; the names mark which one is the
        // source and which one receives the paste.
        final TestTrack track1 = project.addTrack(DeviceType.INSTRUMENT);
        final TestTrack track2 = project.addTrack(DeviceType.INSTRUMENT);
        final TestDeviceChain dc1 = track1.getDeviceChain();
        final TestDeviceChain dc2 = track2.getDeviceChain();
        track1.setName("Source");
        track2.setName("Dest");
        final TestNativeDevice grid1 = dc1.insertDevice(0, DeviceIds.POLY_GRID);
        final TestNativeDevice grid2 = dc2.insertDevice(0, DeviceIds.POLY_GRID);
        final TestModuleGrid g1 = grid1.getModuleGrid();
        final TestModuleGrid g2 = grid2.getModuleGrid();

        // The modulation target lives in the first grid's post-FX chain only.
        final TestDeviceChain postFx = grid1.getObjectAtom("CONTENTS/POST_FX").getValue().getDeviceChain();
        final TestNativeDevice osc = postFx.insertDevice(0, DeviceIds.OSCILLATOR);

        final TestModule lfo = g1.addModule(0, 2, DeviceIds.LFO_SINE);

        ((TestModulationSourceAtom) lfo.getAtom("CONTENTS/LFO", TestModulationSourceAtom.class))
            .modulate((TestDecimalValueAtom) osc.getAtom("CONTENTS/FREQ", TestDecimalValueAtom.class), 0.5);
        project.verifyLayers();

        // The LFO from the first grid is pasted into the second grid at slot (0, 3), away from the
        // chain its routing targets.
        g2.getSlot(0, 3).paste(lfo, ModuleClipboard.DEFAULT.getPasteMode());

        project.verifyLayers();
    }
}

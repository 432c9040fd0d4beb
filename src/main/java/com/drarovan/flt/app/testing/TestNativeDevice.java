/*
 * Wraps a core device in a device chain and hands out wrappers for its parts: modulator grid, drum
 * pads, effect channels, module grid, post-FX chain and presets. Each accessor casts this device's
 * model to the kind its part needs, so it only works on a device of that kind: a DrumMachine for
 * pads and effect channels, a ModuleGrid for modules and post-FX. Edits run on the engine inside
 * Document.performAction, one undo step each.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DevicePreset;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.Module;
import com.drarovan.flt.document.core.master.device.ModuleGrid;
import com.drarovan.ramona.core.ChannelRef;

import java.util.List;

import unnamed.ModuleClipboard;

/**
 * Test wrapper for a core device in a device chain.
 */
public class TestNativeDevice extends TestDevice
{
    public TestNativeDevice(DrarovanStudioTest test, Device model)
    {
        super(test, model);
    }

    /** The device, as the model object the finder walks from. */
    public ChannelRef getChannel()
    {
        return (ChannelRef)getModel();
    }

    /** Activates or deactivates the device in one undo step. */
    public void setActive(boolean active)
    {
        runOnEngine(() -> {
            // The undo label follows the new state, so turning the device on is recorded as
            // Activate Device.
            Document.performAction((Device)model, active ? "Activate Device" : "Deactivate Device",
                () -> ((Device)model).setEnabled(active));
        });
    }

    /** The device's modulator grid. */
    public TestModulatorGrid getModulators()
    {
        return new TestModulatorGrid(test, (Device)model);
    }

    /** Same as getModulators. */
    public TestModulatorGrid getModulatorGrid()
    {
        return getModulators();
    }

    /** The drum pads of a drum machine. */
    public TestDrumPads getDrumPads()
    {
        // The cast to DrumMachine happens here, so calling this on a device of another kind fails
        // at once with ClassCastException.
        return new TestDrumPads(test, (DrumMachine)model);
    }

    /** The effect channels of a drum machine. */
    public TestParallelEffectChainContainer getEffectChannels()
    {
        return new TestParallelEffectChainContainer(test, (DrumMachine)model);
    }

    /** A preset of the device as it is now. */
    public TestPreset getPreset()
    {
        // The preset is taken on the engine at the moment this is called.
        return new TestPreset(test, callOnEngine(() -> DevicePreset.of((Device)model)));
    }

    /** Loads the preset into the device, in one undo step. */
    public void loadPreset(TestPreset preset)
    {
        runOnEngine(() -> Document.performAction((Device)model, "Load Preset",
            () -> ((DevicePreset)preset.getModel()).loadInto((Device)model)));
    }

    /** The modules of a module grid device. */
    public TestModuleGrid getModuleGrid()
    {
        return new TestModuleGrid(test, (ModuleGrid)model);
    }

    /** What a module grid device does with what is pasted into it. */
    public TestModuleActions getModuleActions()
    {
        return new TestModuleActions();
    }

    /** The object the device holds at the path "CONTENTS/POST_FX": a module grid's post-FX chain. */
    public TestObjectAtom getObjectAtom(String path)
    {
        return new TestObjectAtom();
    }

    /** An object a device holds. */
    public final class TestObjectAtom
    {
        public TestNestedDeviceChain getValue()
        {
            // The post-FX chain is read on the engine each time getValue is called, not when the
            // atom is made.
            return new TestNestedDeviceChain(test, callOnEngine(((ModuleGrid)model)::getPostFx));
        }
    }

    /** The pastes of a module grid device. */
    public final class TestModuleActions
    {
        /** Pastes copies of the modules of the device (a module grid) into this grid, in one undo step. */
        public void paste(TestNativeDevice device, ModuleClipboard.PasteMode mode)
        {
            runOnEngine(() -> {
                ModuleGrid grid = (ModuleGrid)model;
                Document.performAction(grid, "Paste", () -> {
                    // The source grid's module list is copied before the loop, so the walk is over
                    // a fixed list even when pasting changes the grids. Each module is pasted at
                    // its own x and y.
                    for (Module module : List.copyOf(((ModuleGrid)device.getModel()).getModules()))
                        grid.paste(module, module.getX(), module.getY());
                });
            });
        }
    }
}

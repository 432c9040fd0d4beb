/*
 * Abstract wrapper for a Device that gives tests its parameters, a copy placed after it, a drop
 * point beside it, and checks on its remote controls, mappings and modulation sources. Changes run
 * on the engine thread inside Document.performAction on the chain's holder, so each is one undo
 * step.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceList;

import com.drarovan.flt.document.core.master.device.DevicePreset;
import com.drarovan.flt.document.core.master.device.ModulationMapping;
import com.drarovan.flt.document.core.master.device.PluginDevice;
import com.drarovan.flt.document.core.master.device.Sampler;

import java.io.File;
import java.util.List;

import unnamed.InsertPosition;

/**
 * Base wrapper for a device whose children a test reaches: a plug-in device's items, another
 * device's parameters.
 */
public abstract class TestDevice extends TestAbstractDevice
{
    protected TestDevice(DrarovanStudioTest test, Device model)
    {
        super(test, model);
    }

    /** The models of the device's children. */
    protected List getChildModels()
    {
        // Returned without going to the engine thread, so the caller must already be on it.
        return ((Device)model).getParameters();
    }

    /** The place beside this device where a device can be dropped. */
    public TestInsertionPoint getInsertionPoint()
    {
        return new TestInsertionPoint();
    }

    /** Puts a copy of the device right after it in its chain, in one undo step. */
    public void duplicate()
    {
        runOnEngine(() -> {
            Device device = (Device)model;
            DeviceList chain = device.chain();
            Document.performAction(chain.holder(), "Duplicate Device", () -> {
                Device copy = copyOf(device);
                // indexOf plus one puts the copy right after the original: for a device at index
                // 2, the copy goes to index 3.
                chain.insert(copy, chain.devices().indexOf(device) + 1, false, null);
                DevicePreset.of(device).loadInto(copy);
            });
        });
    }

    /** A new device of the same core device or plug-in, with the same preset; its modulators are DevicePreset's to copy. */
    static Device copyOf(Device device)
    {
        // A plug-in is rebuilt from its file. Its id is "plugin:" followed by the path, so for
        // "plugin:/x/y.vst3" the 7-character prefix is cut, leaving "/x/y.vst3". Any other device
        // is loaded by its id.
        Device copy = device instanceof PluginDevice
            ? new PluginDevice(new File(device.deviceId().substring("plugin:".length())))
            : Device.load(device.deviceId());
        copy.loadPreset(device.preset());
        if (device instanceof Sampler sampler)
            ((Sampler)copy).getSource().copyFrom(sampler.getSource());
        return copy;
    }

    /**
     * The device's remote controls (its parameters, which a control reaches by name) whose name does
     * not reach them, blank or taken by another before them, joined by ", "; empty when all are valid.
     */
    public String getInvalidRemoteControls()
    {
        Device device = (Device)model;
        // Keeps a parameter whose name is null or blank, or whose name makes getParameter return a
        // different parameter; for two parameters both named "Cutoff", the one not returned is
        // listed. If none is kept, the result is an empty string.
        return callOnEngine(() -> String.join(", ", device.getParameters().stream()
            .filter(parameter -> parameter.getName() == null || parameter.getName().isBlank()
                || device.getParameter(parameter.getName()) != parameter)
            .map(String::valueOf).toList()));
    }

    /** The names of the device's parameters: the inputs that modulation and automation connect to. */
    public List<String> getInports()
    {
        return callOnEngine(() -> ((Device)model).getParameters().stream().map(parameter -> parameter.getName()).toList());
    }

    /** How many modulation mappings the device's own modulators have. */
    public int getModulationMappingCount()
    {
        // Keeps only mappings whose nearest Device ancestor is this very model, compared by
        // identity.
        return callOnEngine(() -> (int)ModulationMapping.allIn((Device)model).stream()
            .filter(mapping -> mapping.ancestor(Device.class) == model).count());
    }

    /** The modulation sources the device runs, named by their modulator's core device and cell. */
    public List<String> getSelectedSources()
    {
        // A modulator counts only while both it and the device are enabled, so a disabled device
        // gives an empty list; id "lfo" at 1,2 gives "lfo 1,2".
        return callOnEngine(() -> ((Device)model).getModulatorNodes().stream()
            .filter(modulator -> modulator.isEnabled() && ((Device)model).isEnabled())
            .map(modulator -> modulator.deviceId() + " " + modulator.getX() + "," + modulator.getY()).toList());
    }

    /** The place beside the device where another device can be dropped. */
    public final class TestInsertionPoint
    {
        /** Moves the device from its chain to the position beside this device, in one undo step. */
        public void drop(TestDevice device, InsertPosition position)
        {
            runOnEngine(() -> {
                Device moved = (Device)device.getModel();
                DeviceList target = ((Device)model).chain();
                Document.performAction(target.holder(), "Move Device", () -> {
                    // The removal comes first, so when both devices share a chain, the index is
                    // taken after it. With A,B,C, dropping C beside A removes C and then inserts
                    // it at A's index 0, giving C,A,B.
                    moved.chain().remove(moved);
                    target.insert(moved, target.devices().indexOf((Device)model), false, null);
                });
            });
        }
    }
}

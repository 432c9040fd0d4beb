/*
 * Gives tests one handle for anything that occupies a place in a device chain or container,
 * whatever its document type. Lookups and edits go through callOnEngine and runOnEngine, so the
 * document is only touched on the engine thread. getAtom resolves a path to a parameter or a
 * modulation output and wraps it in the wanted type, while delete picks the removal call that
 * matches the object's parent.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DrumMachine;
import com.drarovan.flt.document.core.master.device.ModulatorNode;
import com.drarovan.flt.document.core.master.device.Module;
import com.drarovan.flt.document.core.master.device.ModuleGrid;
import com.drarovan.flt.document.core.master.device.NestedDeviceChain;
import com.drarovan.ramona.core.ModelRef;

import unnamed.SelectionItem;

/**
 * Base wrapper for what stands as a device in a chain or a container: a core device, a modulator,
 * an effect channel of a drum machine.
 */
public abstract class TestAbstractDevice extends TestModelObject
{
    protected TestAbstractDevice(DrarovanStudioTest test, Object model)
    {
        super(test, model);
    }

    /** Same as getModel: the device's document object. */
    public Object getDocumentObject()
    {
        return getModel();
    }

    /**
     * The device's atom at the path "CONTENTS/<name>", in a wrapper of the type: a modulation
     * source is a modulator's output, any other atom the device's parameter of that name.
     */
    public <T> T getAtom(String path, Class<T> type)
    {
        // Only the part after the first slash is used: "CONTENTS/Gain" gives "Gain", and a path
        // with no slash gives indexOf -1, so the whole path becomes the name.
        String name = path.substring(path.indexOf('/') + 1);
        // When a modulation-source wrapper is wanted, this takes a Module's output or else the
        // modulator's first source (iterator().next() needs a non-empty list); any other type
        // looks up the device parameter by name.
        Object atom = callOnEngine(() -> !TestModulationSourceAtom.class.isAssignableFrom(type)
            ? ((Device)model).getParameter(name)
            : model instanceof Module module ? module.getOutput() : ((ModulatorNode)model).getSourceList().iterator().next());
        // A missing atom is recorded as a failure, but the method goes on and passes null to
        // wrapAs.
        if (atom == null) {
            recordFailure("no atom " + path + " in " + model);
        }
        return type.cast(wrapAs(atom, type));
    }

    /** Same as getAtom. */
    public <T> T findAtom(String path, Class<T> type)
    {
        return getAtom(path, type);
    }

    /** Same as getAtom. */
    public <T> T getChild(String path, Class<T> type)
    {
        return getAtom(path, type);
    }

    /** Takes the device out of what holds it, in one undo step. */
    public void delete()
    {
        // The whole removal is one document action named "Delete Device", run on the engine
        // thread.
        runOnEngine(() -> Document.performAction((ModelRef)model, "Delete Device", () -> {
            // The branches are tried in order, so a drum-machine effect channel is handled before
            // the general Device cases; an object that matches none is left in place and the
            // action changes nothing.
            if (model instanceof NestedDeviceChain channel && channel.getParent() instanceof DrumMachine drumMachine) {
                drumMachine.deleteEffectChannel(channel);
            } else if (model instanceof Device device && device.getParent() instanceof SelectionItem track) {
                track.deviceChain().remove(device);
            } else if (model instanceof ModulatorNode modulator) {
                ((Device)modulator.getParent()).removeModulator(modulator);
            } else if (model instanceof Module module) {
                ((ModuleGrid)module.getParent()).deleteModule(module);
            } else if (model instanceof Device device && device.getParent() instanceof NestedDeviceChain chain) {
                // Reached only when none of the earlier branches matched, e.g. a Device nested
                // inside another device chain.
                chain.remove(device);
            }
        }));
    }
}

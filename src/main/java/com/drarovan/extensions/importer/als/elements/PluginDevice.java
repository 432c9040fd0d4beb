/*
 * Parses a plugin device element and records its VST or VST3 descriptor child, its plugin float
 * parameters and its MPE flag. At finish, an instance is created from whichever descriptor was
 * found, the base finish runs, and then MPE is set on the instance. Each plugin float parameter
 * receives this device, so that it can later look up host parameters by id once the instance
 * exists.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.parameter.Automatable;
import com.drarovan.extension.api.project.routing.AudioSource;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class PluginDevice extends Device {

    public PluginDevice(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);
        // Each descriptor child replaces any earlier one of the same kind and is registered with
        // the context to read its nested elements.
        if (name.equalsIgnoreCase("PluginDesc/VstPluginInfo")) {
            this.vstPluginInfo = new VstPluginInfo(context());
            context().register(vstPluginInfo);
        } else if (name.equalsIgnoreCase("PluginDesc/Vst3PluginInfo")) {
            this.vst3PluginInfo = new Vst3PluginInfo(context());
            context().register(vst3PluginInfo);
        } else if (name.equalsIgnoreCase("ParameterList/PluginFloatParameter")) {
            // Each plugin float parameter gets a fresh parse element. This class keeps no
            // reference to it; the element keeps a reference back to this device.
            context().register(new PluginFloatParameter(context(), this));
        } else if (name.equalsIgnoreCase("MpeEnabled")) {
            mpeEnabled = readBoolean(atts, "Value");
        }
    }

    @Override
    public void finish() throws IOException {
        // If both descriptors were read, the VST one wins. If neither was read, deviceInstance is
        // left as it was before finish.
        if (vstPluginInfo != null) {
            this.deviceInstance = vstPluginInfo.getPluginDescriptor().createDeviceInstance();
        } else if (vst3PluginInfo != null) {
            this.deviceInstance = vst3PluginInfo.getPluginDescriptor().createDeviceInstance();
        }
        super.finish();
        // MPE is set only when an instance exists, after super.finish() has run.
        if (this.deviceInstance != null) {
            ((com.drarovan.extension.api.project.mixer.PluginDevice) this.deviceInstance).setUseMPE(mpeEnabled);
        }
    }

    @Override
    protected void applySidechain(final com.drarovan.extension.api.project.mixer.PluginDevice deviceInstance2,
        final AudioSource sidechainSource) {
        ((com.drarovan.extension.api.project.mixer.PluginDevice) deviceInstance).setSidechainSource(sidechainSource);
    }

    /**
     * Valid only after finish has created the instance, so callers defer the lookup.
     */
    public Automatable getParameterWithId(final int id) {
        return ((com.drarovan.extension.api.project.mixer.PluginDevice) deviceInstance).getParameterWithID(id);
    }

    private VstPluginInfo vstPluginInfo;
    private Vst3PluginInfo vst3PluginInfo;
    /**
     * Remains false when the device has no MpeEnabled child.
     */
    private boolean mpeEnabled = false;

}

/*
 * Base handler for a device element: subclasses set deviceInstance, and this class reads only the
 * sidechain routing target. At finish, an enabled routing on a plug-in instance queues a task for
 * the SET_DEVICE_PARAMETERS phase. That task resolves the source and hands it to applySidechain,
 * which subclasses override to wire it.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.routing.AudioSource;

import java.io.IOException;

import org.xml.sax.Attributes;

import unnamed.ParseContext;
import unnamed.Phase;

/**
 * Base of the set's devices: holds the project's device instance and routes a plug-in's sidechain
 * input from the track the set names, once every track is known.
 */
public class Device extends XmlElement {

    public Device(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String elementName, final Attributes attributes) throws IOException {
        super.onStartElement(elementName, attributes);
        if (elementName.equalsIgnoreCase("SideChain/RoutedInput/Routable/Target"))
            sidechainRouting = new Routing(attributes);
    }

    @Override
    public void finish() throws IOException {
        super.finish();
        // The instanceof test sees deviceInstance as it is now, so a subclass must create it
        // before calling super.finish(); a null instance or a non-plug-in skips the sidechain.
        if (sidechainRouting != null && sidechainRouting.isEnabled()
            && deviceInstance instanceof com.drarovan.extension.api.project.mixer.PluginDevice plugin) {
            schedule(() -> {
                final AudioSource source = sidechainRouting.resolve(context());
                // The routing is resolved when the task runs, not at finish, so the track it names
                // only needs to be bound by then.
                if (source != null)
                    applySidechain(plugin, source);
            }, Phase.SET_DEVICE_PARAMETERS);
        }
    }

    /** Hook for devices that take a sidechain input; by default it does nothing. */
    protected void applySidechain(final com.drarovan.extension.api.project.mixer.PluginDevice deviceInstance2,
        final AudioSource sidechainSource) {
    }

    /** Null until the device is made (a plug-in: when its element ends). */
    public com.drarovan.extension.api.project.mixer.Device getDeviceInstance() {
        return deviceInstance;
    }

    protected com.drarovan.extension.api.project.mixer.Device deviceInstance;
    private Routing sidechainRouting;
}

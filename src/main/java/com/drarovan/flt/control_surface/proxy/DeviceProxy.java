/*
 * Keeps a control-surface script in step with one device at a time. connectToTarget attaches
 * listeners to a plug-in's bus count and to a sampler's source, feeds each the current value at
 * once, fills the preset search and connects the registered observers last. disconnectFromTarget
 * runs in reverse: observers first, then the listeners come off and the layer and sample values
 * are reset. Name and preset observers go through addObserver, while the layer and sample-name
 * observers attach straight to value proxies this object owns.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.DirectParameterDisplayedValueChangedCallback;
import com.drarovan.extension.callback.StringArrayValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.DirectParameterValueDisplayObserver;
import com.drarovan.flt.control_surface.values.BooleanValueProxy;
import com.drarovan.flt.control_surface.values.SettableStringValueProxy;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.PluginDevice;
import com.drarovan.flt.document.core.master.device.PluginInstance;
import com.drarovan.flt.document.core.master.device.Sampler;

import java.io.File;
import java.util.List;

import unnamed.Device;
import unnamed.PresetItem;
import unnamed.PresetSearchSession;
import unnamed.SamplerSource;
import unnamed.ValueChange;

/**
 * Surface proxy for a device (the device a cursor or bank of the script points at). The script
 * observes the device's name, the presets of its preset search, whether it has layers, its
 * sample's name and the displayed values of parameters it picks by id. The preset search holds
 * the preset the device was loaded with; a plug-in device has layers when its plug-in has more than
 * one bus, and a sampler's sample name is that of its sample.
 */
public class DeviceProxy extends TargetProxy {
    /**
     * Filled with at most one preset each time a device is connected; the preset observers read
     * from it.
     */
    final PresetSearchSession mPresetSearchSession = new PresetSearchSession();
    final BooleanValueProxy mHasLayersValue = new BooleanValueProxy(this);
    final SettableStringValueProxy mSampleName = new SettableStringValueProxy(this);
    /**
     * Kept in fields so that disconnectFromTarget removes the very same listener objects that
     * connectToTarget added.
     */
    private final PluginBusCountListener mPluginBusCountListener = new PluginBusCountListener(this);
    private final SamplerResourceListener mSamplerResourceListener = new SamplerResourceListener(this);

    public DeviceProxy(ControlSurfaceObject parent) {
        super(parent);
    }

    @Override
    public Class getTargetType() {
        return Device.class;
    }

    @Override
    protected Document getDocumentFromTarget(Object target) {
        return ((Device) target).document();
    }

    @Override
    protected void connectToTarget(Object target) {
        // The three instanceof checks are independent, so a target of more than one of these types
        // gets each step.
        if (target instanceof PluginDevice pluginDevice) {
            PluginInstance instance = pluginDevice.getPluginInstance();
            instance.addBusCountListener(mPluginBusCountListener);
            // Feeds the listener the bus count the instance has now, the same way a change would
            // arrive, so the layer value is set without waiting for one.
            mPluginBusCountListener.eventOccurred(new ValueChange(instance, instance.getBusCount(), null));
        }
        if (target instanceof Sampler sampler) {
            SamplerSource source = sampler.getSource();
            source.addListener(mSamplerResourceListener);
            // Likewise feeds the source's current sample, which may be null, to the sample
            // listener.
            mSamplerResourceListener.eventOccurred(new ValueChange(source, source.getSample(), null));
        }
        if (target instanceof com.drarovan.flt.document.core.master.device.Device device) {
            File preset = device.preset();
            // Only the file name is kept, with a trailing ".bwpreset" removed: "Warm Pad.bwpreset"
            // gives "Warm Pad", while "Pad.bwpreset.bak" stays whole because the pattern is
            // anchored at the end. A device without a preset gives an empty list.
            mPresetSearchSession.presets().setPresets(preset == null ? List.of()
                    : List.of(new PresetItem(preset.getName().replaceFirst("\\.bwpreset$", ""))));
        }
        connectObservers(target);
    }

    @Override
    protected void disconnectFromTarget(Object target) {
        // Observers come off before the listeners, the mirror of connectToTarget.
        disconnectObservers(target);
        if (target instanceof PluginDevice pluginDevice) {
            pluginDevice.getPluginInstance().removeBusCountListener(mPluginBusCountListener);
            // Set directly because the bus-count listener has just been removed and reports
            // nothing more.
            mHasLayersValue.setValue(false);
        }
        if (target instanceof Sampler sampler) {
            sampler.getSource().removeListener(mSamplerResourceListener);
            // Sends a change with a null sample through the same listener path used on connect.
            mSamplerResourceListener.eventOccurred(new ValueChange(sampler.getSource(), null, null));
        }
    }

    public void addNameObserver(StringValueChangedCallback callback) {
        addObserver(new DeviceNameObserver(this, getControlSurface(), callback));
    }

    public void addPresetNamesObserver(StringArrayValueChangedCallback callback) {
        addObserver(new PresetNamesObserver(this, getControlSurface(), callback));
    }

    public void addPresetCategoriesObserver(StringArrayValueChangedCallback callback) {
        addObserver(new PresetCategoryObserver(this, getControlSurface(), callback));
    }

    public void addPresetCreatorsObserver(StringArrayValueChangedCallback callback) {
        addObserver(new PresetCreatorObserver(this, getControlSurface(), callback));
    }

    public void addHasLayersObserver(BooleanValueChangedCallback callback) {
        // Attaches straight to mHasLayersValue, which connect and disconnect update, rather than
        // through addObserver.
        exec(() -> mHasLayersValue.addValueObserver(callback));
    }

    public void addSampleNameObserver(int maxChars, String separatorCharacters, StringValueChangedCallback callback) {
        exec(() -> mSampleName.addValueObserver(maxChars, separatorCharacters, callback));
    }

    public DirectParameterValueDisplayObserver addDirectParameterValueDisplayObserver(int maxChars,
            DirectParameterDisplayedValueChangedCallback callback) {
        return new DirectParamterDisplayedValueObserverInfo(this, callback, maxChars);
    }

    /** Tells the callback, on the surface's thread, the displayed value of each id. */
    void queueNotifyDirectParameterInitialDisplayedValues(DirectParameterDisplayedValueChangedCallback callback,
            String[] ids, String[] displayedValues) {
        // Runs later on the surface's callback queue, and the arrays are read only then. ids[i] is
        // paired with displayedValues[i], so displayedValues must be at least as long as ids: ids
        // {"a","b"} with values {"1","2"} gives the calls ("a","1") then ("b","2").
        getControlSurface().queueCallback(() -> {
            for (int i = 0; i < ids.length; ++i) {
                callback.displayedValueChanged(ids[i], displayedValues[i]);
            }
        });
    }
}

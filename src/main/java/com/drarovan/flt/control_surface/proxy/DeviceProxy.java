package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.DirectParameterDisplayedValueChangedCallback;
import com.drarovan.extension.callback.StringArrayValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.DirectParameterValueDisplayObserver;
import com.drarovan.flt.control_surface.values.BooleanValueProxy;
import com.drarovan.flt.control_surface.values.SettableStringValueProxy;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.Device;
import unnamed.PresetSearchSession;

/**
 * Surface proxy for a device (the device a cursor or bank of the script points at). The script
 * observes the device's name, the presets of its preset search, whether it has layers, its
 * sample's name and the displayed values of parameters it picks by id.
 */
public class DeviceProxy extends TargetProxy {
    final PresetSearchSession mPresetSearchSession = new PresetSearchSession();
    final BooleanValueProxy mHasLayersValue = new BooleanValueProxy(this);
    final SettableStringValueProxy mSampleName = new SettableStringValueProxy(this);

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
        connectObservers(target);
    }

    @Override
    protected void disconnectFromTarget(Object target) {
        disconnectObservers(target);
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
        mHasLayersValue.addValueObserver(callback);
    }

    public void addSampleNameObserver(int maxChars, String separatorCharacters, StringValueChangedCallback callback) {
        mSampleName.addValueObserver(maxChars, separatorCharacters, callback);
    }

    public DirectParameterValueDisplayObserver addDirectParameterValueDisplayObserver(int maxChars,
            DirectParameterDisplayedValueChangedCallback callback) {
        return new DirectParamterDisplayedValueObserverInfo(this, callback, maxChars);
    }

    /** Tells the callback, on the surface's thread, the displayed value of each id. */
    void queueNotifyDirectParameterInitialDisplayedValues(DirectParameterDisplayedValueChangedCallback callback,
            String[] ids, String[] displayedValues) {
        getControlSurface().queueCallback(() -> {
            for (int i = 0; i < ids.length; ++i) {
                callback.displayedValueChanged(ids[i], displayedValues[i]);
            }
        });
    }
}

/*
 * Tracks a chosen set of device parameters and reports their displayed text to a callback. The
 * surface thread sorts a copy of the requested ids and hands it to the document thread. There,
 * listeners on the previous set are dropped, this handler is registered on each plugin parameter
 * in the new set, and the initial displayed values are queued. Later change events are matched
 * against the stored ids, and each match queues its new displayed value on the control surface.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.DirectParameterDisplayedValueChangedCallback;
import com.drarovan.extension.controller.api.DirectParameterValueDisplayObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.ArrayUtil;
import unnamed.Device;
import unnamed.DeviceParameter;
import unnamed.EventHandler;
import unnamed.PluginParameter;
import unnamed.ValueChange;
import unnamed.ValueEvent;

class DirectParamterDisplayedValueObserverInfo implements EventHandler, DirectParameterValueDisplayObserver {
    final DirectParameterDisplayedValueChangedCallback mCallback;
    final int mMaxChars;
    final DeviceProxy proxy;
    /**
     * Sorted ids from the last applied request; eventOccurred scans them to find which parameter
     * changed.
     */
    String[] mObservedParameterIds;
    /**
     * Plugin parameters this handler is registered on. The list is created lazily and cleared, not
     * nulled, on each new request.
     */
    private List mObservedPluginParameters;

    public DirectParamterDisplayedValueObserverInfo(DeviceProxy proxy,
                                                    DirectParameterDisplayedValueChangedCallback callback,
                                                    int maxChars) {
        this.proxy = proxy;
        this.mCallback = callback;
        this.mMaxChars = maxChars;
    }

    @Override
    public void setObservedParameterIds(String[] ids) {
        assert proxy.assertCondition(proxy.isControlSurfaceThread());

        String[] sortedIds;
        if (ids != null && ids.length > 0) {
            // The clone leaves the caller's array unsorted and unchanged, and the copy handed to
            // the document thread is sorted; for example {"b","a"} becomes {"a","b"}.
            sortedIds = (String[]) ids.clone();
            Arrays.sort(sortedIds);
        } else {
            // Null and empty input both become an empty array, which satisfies the document
            // thread's non-null assertion.
            sortedIds = new String[0];
        }

        proxy.exec(() -> this.doSetObservedParameterIds(sortedIds));
    }

    private void doSetObservedParameterIds(String[] observedParamIds) {
        assert proxy.assertCondition(proxy.isDocumentThread());

        assert proxy.assertCondition(observedParamIds != null);

        assert proxy.assertCondition(ArrayUtil.hasNoNulls(observedParamIds));

        // Removes this handler from every previously observed parameter, so parameters left out of
        // the new set stop reporting changes.
        if (mObservedPluginParameters != null) {
            Iterator iterator = mObservedPluginParameters.iterator();

            while (iterator.hasNext()) {
                PluginParameter observedParam = (PluginParameter) iterator.next();
                observedParam.removeListener(this);
            }

            mObservedPluginParameters.clear();
        }

        assert proxy.assertCondition(mObservedPluginParameters == null || mObservedPluginParameters.isEmpty());

        Device target = (Device) proxy.getTarget();
        // Has one slot per sorted id, so each value lines up with its id in the initial
        // notification.
        String[] displayedValues = new String[observedParamIds.length];
        if (target != null) {
            for (int i = 0; i < observedParamIds.length; ++i) {
                DeviceParameter parameter = target.parameter(observedParamIds[i]);
                assert proxy.assertCondition(parameter != null);

                if (parameter != null) {
                    // Only plugin parameters get a listener. Other parameters still supply their
                    // current displayed value but report no later changes through this handler.
                    if (parameter instanceof PluginParameter obsPluginParameter) {
                        if (mObservedPluginParameters == null) {
                            mObservedPluginParameters = new ArrayList(observedParamIds.length);
                        }

                        assert proxy.assertCondition(mObservedPluginParameters != null);

                        mObservedPluginParameters.add(obsPluginParameter);
                        obsPluginParameter.addListener(this);
                    }

                    displayedValues[i] = parameter.displayValue();
                } else {
                    displayedValues[i] = "";
                }
            }
        } else {
            // Without a device target, every id reports "".
            for (int i = 0; i < observedParamIds.length; ++i) {
                displayedValues[i] = "";
            }
        }

        proxy.queueNotifyDirectParameterInitialDisplayedValues(mCallback, observedParamIds, displayedValues);
        mObservedParameterIds = observedParamIds;
    }

    /** Tells the callback, on the surface's thread, the new displayed value of the parameter that changed. */
    public void eventOccurred(ValueEvent ev) {
        Device target = (Device) proxy.getTarget();
        if (target == null) {
            return;
        }
        for (String id : mObservedParameterIds) {
            DeviceParameter parameter = target.parameter(id);
            // Compares against the event source by identity, looking each stored id up again on
            // the current target.
            if (parameter == ((ValueChange) ev).getSource()) {
                String displayedValue = parameter.displayValue();
                // The displayed value is read now and captured, so the queued callback gets the
                // text as it was at event time.
                proxy.getControlSurface().queueCallback(() -> mCallback.displayedValueChanged(id, displayedValue));
            }
        }
    }

    @Override
    public void eventOccurred(Object event) {
        this.eventOccurred((ValueEvent) event);
    }
}

/*
 * Exposes a device slot, reached through a chain reference, as a control-surface device chain.
 * Connecting to a target does four things in order: it points the name proxy at the reference's
 * name value, stores the reference and the editor selection of the reference's device, sets the
 * inner device chain, and connects observers. Disconnecting undoes these steps in reverse and
 * leaves the fields null. Selection requests pass through exec and are carried out on the document
 * thread, where they do nothing while no target is connected. The untyped overrides cast to
 * ChainRef and forward to the typed methods.
 */
package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.DeviceSlot;
import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.flt.control_surface.values.SettableStringValueProxy;
import com.drarovan.flt.document.core.iface.Document;

import unnamed.AttributeObserverTask;
import unnamed.ChainRef;
import unnamed.Device;
import unnamed.EditorSelection;
import unnamed.EditorSelectionBinding;
import unnamed.ValueBinding;

public class DeviceSlotProxy
        extends DeviceChainProxy
        implements DeviceSlot {
    /**
     * Editor selection of the connected reference's device. It is set on connect and null while
     * disconnected.
     */
    EditorSelection mDisplaySettings;
    private final SettableStringValueProxy mNameProxy = new SettableStringValueProxy(this);
    /**
     * Connected chain reference. It is set on connect, cleared on disconnect, and read by getName
     * and the editor-selection code.
     */
    protected ChainRef mNestedDeviceChain;

    public DeviceSlotProxy(ControlSurfaceObject parent,
                           String baseObserverName) {
        super(parent, baseObserverName);
    }

    @Override
    public Class getTargetType() {
        return ChainRef.class;
    }

    protected Document getDocumentFromTarget(ChainRef target) {
        return target.document();
    }

    @Override
    protected String getAutomaticNotificationPrefix() {
        return "Slot";
    }

    @Override
    protected String getName() {
        return mNestedDeviceChain.displayName();
    }

    @Override
    public SettableStringValue name() {
        return mNameProxy;
    }

    @Override
    public void addNameObserver(int stringMaxLength, String stringOfSeperatorCharacters, StringValueChangedCallback notify) {
        deprecated(1, 2, "Use name() instead");
        // Delegates to the name proxy, so this observer and name() report the same value.
        mNameProxy.addValueObserver(stringMaxLength, stringOfSeperatorCharacters, notify);
    }

    @Override
    public void selectInEditor() {
        // Selection is deferred through exec; doSelectInEditor asserts that it runs on the
        // document thread.
        this.exec(this::doSelectInEditor);
    }

    private void doSelectInEditor() {
        assert assertCondition(isDocumentThread());

        // Both fields are null while disconnected, so a request that runs after a disconnect
        // selects nothing and shows no notification.
        if (this.mNestedDeviceChain != null && mDisplaySettings != null) {
            mDisplaySettings.select(mNestedDeviceChain);
            this.showSelectionNotification();
        }

    }

    @Override
    public void addIsSelectedInEditorObserver(BooleanValueChangedCallback isSelectedCallback) {
        addObserver(new AttributeObserverTask(this.getControlSurface(), isSelectedCallback) {

            protected ValueBinding getAttribute(ChainRef target) {
                // Reads mDisplaySettings when the binding is built for a target. connectToTarget
                // sets that field before connectObservers, so it is already populated here.
                return new EditorSelectionBinding(mDisplaySettings.selectedValue(), target);
            }

            @Override
            public Class getObjectClass() {
                return ChainRef.class;
            }

            @Override
            protected ValueBinding getAttribute(Object target) {
                return getAttribute((ChainRef) target);
            }
        });
    }

    protected void connectToTarget(ChainRef target) {
        Device parentDevice = target.device();

        mNameProxy.setTarget(target.nameValue());
        mNestedDeviceChain = target;
        mDisplaySettings = parentDevice.editorSelection();
        this.setDeviceChain(target.deviceChain());
        // Observers connect last, after the selection and device chain are in place, because
        // bindings such as the selected-in-editor one read them.
        this.connectObservers(target);
    }

    protected void disconnectFromTarget(ChainRef target) {
        // Observers are disconnected first, while the chain and selection are still set, which
        // mirrors the connect order.
        this.disconnectObservers(target);
        this.setDeviceChain(null);
        mNameProxy.clearTarget();
        mDisplaySettings = null;
        mNestedDeviceChain = null;
    }

    protected ChainRef getNestedDeviceChain() {
        return mNestedDeviceChain;
    }

    @Override
    protected Document getDocumentFromTarget(Object target) {
        return getDocumentFromTarget((ChainRef) target);
    }

    @Override
    protected void disconnectFromTarget(Object target) {
        disconnectFromTarget((ChainRef) target);
    }

    @Override
    protected void connectToTarget(Object target) {
        connectToTarget((ChainRef) target);
    }

}

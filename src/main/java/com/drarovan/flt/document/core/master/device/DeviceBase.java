/*
 * Document model object with six properties (device name, display name, source chain, enabled,
 * bypassed, send mode), each written along the same path. A final setter calls an overridable
 * apply method, which calls a final commit method that returns on an equal value. The overridable
 * change method then tests equality again, records the change under the property's key from
 * DeviceDescriptor, assigns the field, runs a hook with the old value and notifies listeners.
 * Listeners sit in one static map per property, keyed by device, and dispose drops this device
 * from all six.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.HashMap;

import unnamed.BaseDescriptor;
import unnamed.ChainNode;
import unnamed.CurveSpec;
import unnamed.DeviceModel;
import unnamed.DocumentObject;
import unnamed.ListenerList;
import com.drarovan.ramona.core.ModelNode;
import unnamed.ModelNodeDescriptor;
import com.drarovan.ramona.core.ModelObject;
import unnamed.ModelObjectDescriptor;
import unnamed.SendMode;
import unnamed.UndoHelper;
import unnamed.ValueListener;

public abstract class DeviceBase extends DocumentObject implements DeviceModel, com.drarovan.ramona.core.Node {

    @Override
    public com.drarovan.ramona.core.StringValueView getNameValue() {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.StringValueView(this,
                getContextProvider().getNameKey());
    }

    @Override
    public String getName() {
        assert isAccessAllowed();
        return deviceName;
    }

    /**
     * Entry point of the name write path; being final, it always routes through applyDeviceName,
     * the override point that sits before the final commit step.
     */
    public final void setDeviceName(String deviceName) {
        assert isAccessAllowed();
        applyDeviceName(deviceName);
    }

    protected void applyDeviceName(final String deviceName) {
        assert isAccessAllowed();
        commitDeviceName(deviceName);
    }

    /**
     * Public and final, so subclasses cannot skip its equality check; an equal name returns before
     * anything is recorded, hooked or fired, and a null name throws NullPointerException at the
     * equals call.
     */
    public final void commitDeviceName(final String deviceName) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(deviceName != null);

        if (deviceName.equals(this.deviceName)) {
            return;
        }
        changeDeviceName(deviceName);
    }

    /**
     * Overridable core of the write; it repeats the equality test because, being protected, it can
     * be reached without passing through commitDeviceName.
     */
    protected void changeDeviceName(final String deviceName) {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(deviceName != null);

        if (deviceName.equals(this.deviceName)) {
            return;
        }

        // Records the new value under the name key while this.deviceName still holds the old name,
        // before the assignment below.
        recordChange(getContextProvider().getNameKey(), this, deviceName);

        final String oldName = this.deviceName;
        this.deviceName = deviceName;

        // The hook runs after the field holds the new name and before any listener, so an override
        // sees the new state first and gets the previous name as its argument.
        onDeviceNameChanged(oldName);

        // The map stays null until some device adds a name listener, and a device without an entry
        // has no listeners, so nothing fires. Renaming the default "FX" to "Lead" fires with a new
        // name view, "Lead", then "FX".
        if (nameListeners != null) {
            final ListenerList listeners = nameListeners.get(this);
            if (listeners != null) listeners.fireValueChanged(getNameValue(), deviceName, oldName);
        }
    }

    protected void onDeviceNameChanged(String oldValue) {
        assert isAccessAllowed();
        // Do nothing by default. Sub classes can override to do something interesting.
    }

    /**
     * Creates the shared map on first use with capacity 1, then this device's list on its first
     * listener, so devices that never get listeners add no entry. Assertions also require that the
     * device is not disposed.
     */
    public void addNameListener(final ValueListener deviceNameListener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(deviceNameListener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isDisposed());

        if (nameListeners == null) {
            nameListeners = new HashMap<>(1);
        }

        ListenerList listeners = nameListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            nameListeners.put(this, listeners);
        }
        listeners.addListener(deviceNameListener);
    }

    /**
     * Once this device's list is empty its entry is removed, so the static map no longer
     * references the device after its last name listener goes.
     */
    public void removeNameListener(final ValueListener deviceNameListener) {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(nameListeners != null);

        if (nameListeners != null) {
            final ListenerList listeners = nameListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(deviceNameListener);
                if (listeners.getListenerCount() == 0) {
                    nameListeners.remove(this);
                }
            }
        }
    }

    // Listeners are kept per instance in shared maps that are created on first use.
    private static java.util.HashMap<DeviceBase, ListenerList> nameListeners;

    @Override
    public com.drarovan.ramona.core.StringValueView getDisplayNameValue() {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.StringValueView(this,
                getContextProvider().getDisplayNameKey());
    }

    public String getDisplayName() {
        assert isAccessAllowed();
        return displayName;
    }

    /**
     * The display name follows the same set, apply, commit, change sequence as the device name,
     * with its own key, hook and listener map; it starts as the empty string.
     */
    public final void setDisplayName(String displayName) {
        assert isAccessAllowed();
        applyDisplayName(displayName);
    }

    protected void applyDisplayName(final String displayName) {
        assert isAccessAllowed();
        commitDisplayName(displayName);
    }

    /**
     * A null display name throws NullPointerException at equals; an equal one returns with no
     * record and no notification.
     */
    public final void commitDisplayName(final String displayName) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(displayName != null);

        if (displayName.equals(this.displayName)) {
            return;
        }
        changeDisplayName(displayName);
    }

    protected void changeDisplayName(final String displayName) {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(displayName != null);

        if (displayName.equals(this.displayName)) {
            return;
        }

        recordChange(getContextProvider().getDisplayNameKey(), this, displayName);

        final String oldName = this.displayName;
        this.displayName = displayName;

        onDisplayNameChanged(oldName);

        if (displayNameListeners != null) {
            final ListenerList listeners = displayNameListeners.get(this);
            // Listeners receive a fresh display name view, the new display name, then the old one.
            if (listeners != null) listeners.fireValueChanged(getDisplayNameValue(), displayName, oldName);
        }
    }

    protected void onDisplayNameChanged(String oldValue) {
        assert isAccessAllowed();
        // Do nothing by default. Sub classes can override to do something interesting.
    }

    public void addDisplayNameListener(final ValueListener displayNameListener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(displayNameListener != null);
        assert isAccessAllowed();
        // Adding to a disposed device is ruled out by assertion, since dispose has already dropped
        // this device's map entries.
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isDisposed());

        if (displayNameListeners == null) {
            displayNameListeners = new HashMap<>(1);
        }

        ListenerList listeners = displayNameListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            displayNameListeners.put(this, listeners);
        }
        listeners.addListener(displayNameListener);
    }

    public void removeDisplayNameListener(final ValueListener displayNameListener) {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(displayNameListeners != null);

        if (displayNameListeners != null) {
            final ListenerList listeners = displayNameListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(displayNameListener);
                if (listeners.getListenerCount() == 0) {
                    displayNameListeners.remove(this);
                }
            }
        }
    }

    /**
     * Per-device display name listener lists, created by the first addDisplayNameListener call on
     * any device.
     */
    private static java.util.HashMap<DeviceBase, ListenerList> displayNameListeners;

    @Override
    public com.drarovan.ramona.core.ChannelRef copyChannelRef() {
        return getRamonaDevice();
    }

    /**
     * Null until a chain is set, since the constructor leaves this field unassigned.
     */
    public DeviceChain getSourceChain() {
        assert isAccessAllowed();
        return sourceChain;
    }

    @Override
    public com.drarovan.ramona.core.ReferenceParameter getSourceChainValue() {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.ReferenceParameter(this,
                getContextProvider().getSourceChainKey());
    }

    /**
     * Accepts any ChainNode so callers holding the interface type can set it; applySourceChain
     * casts to DeviceChain, so a non-null node of another type throws ClassCastException there.
     */
    public final void setSourceChain(final ChainNode sourceChain) {
        assert isAccessAllowed();
        applySourceChain(sourceChain);
    }

    protected void applySourceChain(final ChainNode sourceChain) {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sourceChain == null || sourceChain instanceof DeviceChain);
        assert isAccessAllowed();
        commitSourceChain((DeviceChain) sourceChain);
    }

    /**
     * Null-aware equality: returns when both chains are null or when equals reports them equal;
     * any other pair, including null to chain or chain to null, continues.
     */
    public final void commitSourceChain(final DeviceChain sourceChain) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sourceChain == null || sourceChain instanceof DeviceChain);
        assert isAccessAllowed();

        if ((this.sourceChain == null && sourceChain == null)
                || (this.sourceChain != null && sourceChain != null && this.sourceChain.equals(sourceChain))) {
            return;
        }

        // While undo recording is active the change is handed to the recorder.
        if (UndoHelper.recording) {
            // The lambda captures the new chain, so the recorder decides when changeSourceChain
            // runs; among the six properties only this commit consults UndoHelper.
            UndoHelper.record(this,
                    getContextProvider().getSourceChainKey(),
                    () -> changeSourceChain(sourceChain));
        } else {
            changeSourceChain(sourceChain);
        }
    }

    /**
     * Its condition treats null to null and equal chains as no change, matching the test in
     * commitSourceChain, and all work below happens only inside that branch.
     */
    protected void changeSourceChain(final DeviceChain sourceChain) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sourceChain == null || sourceChain instanceof DeviceChain);
        assert isAccessAllowed();

        if ((this.sourceChain == null && sourceChain != null)
                || (this.sourceChain != null && !this.sourceChain.equals(sourceChain))) {

            // Reference changes go through recordReferenceChange with a trailing true, where the
            // other properties use recordChange; it runs while this.sourceChain still holds the
            // old chain.
            recordReferenceChange(getContextProvider().getSourceChainKey(), this, sourceChain, true);

            final DeviceChain oldValue = this.sourceChain;
            this.sourceChain = sourceChain;
            if (sourceChain != null) {
                // Claims the new chain for this device under the source chain key and reports it
                // as an inserted child before the hook and listeners run, so both see an attached
                // chain; a null chain skips both calls.
                sourceChain.setOwner(getContextProvider().getSourceChainKey(),
                         this);
                childInserted(sourceChain);
            }

            // The hook receives the previous chain, which may be null, and at this point that
            // chain still names this device as owner.
            onSourceChainChanged(oldValue);

            if (sourceChainListeners != null) {
                final ListenerList listeners = sourceChainListeners.get(this);
                // Listeners get a new reference view, the new chain and the old one, either of
                // which may be null.
                if (listeners != null)
                    listeners.fireValueChanged(
                            new com.drarovan.ramona.core.ReferenceParameter(this,
                                    getContextProvider().getSourceChainKey()),
                            sourceChain, oldValue);
            }

            // The old chain is detached only after the hook and listeners have run, so during
            // notification it still reports this device as owner; because equal chains were
            // filtered out above, this never detaches the chain just attached.
            if (oldValue != null) {
                oldValue.setOwner(null, null);
            }
        }
    }

    protected void onSourceChainChanged(DeviceChain oldValue) {
        assert isAccessAllowed();
        // Do nothing by default. Sub classes can override to do something interesting.
    }

    /**
     * Same lazy map and per-device list scheme as the name listeners, with a non-null and
     * not-disposed assertion.
     */
    public void addSourceChainListener(final ValueListener sourceChainListener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sourceChainListener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isDisposed());

        if (sourceChainListeners == null) {
            sourceChainListeners = new HashMap<>(1);
        }

        ListenerList listeners = sourceChainListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            sourceChainListeners.put(this, listeners);
        }
        listeners.addListener(sourceChainListener);
    }

    /**
     * Empties are pruned as for the other properties, so the static map drops this device with its
     * last source chain listener.
     */
    public void removeSourceChainListener(final ValueListener sourceChainListener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sourceChainListener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sourceChainListeners != null);

        if (sourceChainListeners != null) {
            final ListenerList listeners = sourceChainListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(sourceChainListener);
                if (listeners.getListenerCount() == 0) {
                    sourceChainListeners.remove(this);
                }
            }
        }
    }

    /**
     * Per-device source chain listener lists, created by the first addSourceChainListener call on
     * any device.
     */
    private static java.util.HashMap<DeviceBase, ListenerList> sourceChainListeners;

    @Override
    public DocumentObjectDescriptor getDocumentObjectDescriptor() {
        return getContextProvider();
    }

    @Override
    public DocumentObject copyDocumentObject() {
        return getRamonaDevice();
    }

    @Override
    public com.drarovan.ramona.core.ModelRef copyModelRef() {
        return getRamonaDevice();
    }

    @Override
    public BaseDescriptor getBaseDescriptor() {
        return getContextProvider();
    }

    @Override
    public ModelObject copyModelObject() {
        return getRamonaDevice();
    }

    @Override
    public CurveSpec getCurveSpec() {
        return getContextProvider();
    }

    @Override
    public ModelNode copyModelNode() {
        return getRamonaDevice();
    }

    @Override
    public ModelObjectDescriptor getModelObjectDescriptor() {
        return getContextProvider();
    }

    @Override
    public ModelNodeDescriptor getModelNodeDescriptor() {
        return getContextProvider();
    }

    /**
     * Enabled uses the same write path with boolean comparison, so there is no null case; it
     * starts true.
     */
    public com.drarovan.ramona.core.BoolParameterRef getEnabledValue() {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.BoolParameterRef(this,
                getContextProvider().getEnabledKey());
    }

    public boolean isEnabled() {
        assert isAccessAllowed();
        return enabled;
    }

    public final void setEnabled(final boolean enabled) {
        assert isAccessAllowed();
        applyEnabled(enabled);
    }

    protected void applyEnabled(final boolean enabled) {
        assert isAccessAllowed();
        commitEnabled(enabled);
    }

    /**
     * Compares with ==, so only a real flip reaches changeEnabled; unlike the reference-typed
     * properties it needs no null assertion.
     */
    public final void commitEnabled(final boolean enabled) {
        if (enabled == this.enabled) {
            return;
        }
        changeEnabled(enabled);
    }

    protected void changeEnabled(final boolean enabled) {
        assert isAccessAllowed();

        if (enabled == this.enabled) {
            return;
        }

        // Records the new flag under the enabled key while the field still holds the old one.
        recordChange(getContextProvider().getEnabledKey(), this, enabled);

        final boolean oldValue = this.enabled;
        this.enabled = enabled;

        onEnabledChanged(oldValue);

        if (enabledListeners != null) {
            final ListenerList listeners = enabledListeners.get(this);
            // Disabling an enabled device fires with a new enabled view, false, then true.
            if (listeners != null) listeners.fireValueChanged(getEnabledValue(), enabled, oldValue);
        }
    }

    protected void onEnabledChanged(boolean oldValue) {
        assert isAccessAllowed();
        // Do nothing by default. Sub classes can override to do something interesting.
    }

    public void addEnabledListener(final ValueListener enabledListener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(enabledListener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isDisposed());

        if (enabledListeners == null) {
            enabledListeners = new HashMap<>(1);
        }

        ListenerList listeners = enabledListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            enabledListeners.put(this, listeners);
        }
        listeners.addListener(enabledListener);
    }

    public void removeEnabledListener(final ValueListener enabledListener) {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(enabledListeners != null);

        if (enabledListeners != null) {
            final ListenerList listeners = enabledListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(enabledListener);
                if (listeners.getListenerCount() == 0) {
                    enabledListeners.remove(this);
                }
            }
        }
    }

    private static java.util.HashMap<DeviceBase, ListenerList> enabledListeners;

    /**
     * Bypassed mirrors enabled with its own key, hook and listener map; it starts false and
     * nothing in this class ties it to enabled.
     */
    public com.drarovan.ramona.core.BoolParameterRef getBypassedValue() {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.BoolParameterRef(this,
                getContextProvider().getBypassedKey());
    }

    public boolean isBypassed() {
        assert isAccessAllowed();
        return bypassed;
    }

    public final void setBypassed(final boolean bypassed) {
        assert isAccessAllowed();
        applyBypassed(bypassed);
    }

    protected void applyBypassed(final boolean bypassed) {
        assert isAccessAllowed();
        commitBypassed(bypassed);
    }

    /**
     * Returns on an unchanged flag, so setting bypassed to its current value records and fires
     * nothing.
     */
    public final void commitBypassed(final boolean bypassed) {
        if (bypassed == this.bypassed) {
            return;
        }
        changeBypassed(bypassed);
    }

    protected void changeBypassed(final boolean bypassed) {
        assert isAccessAllowed();

        if (bypassed == this.bypassed) {
            return;
        }

        recordChange(getContextProvider().getBypassedKey(), this, bypassed);

        final boolean oldValue = this.bypassed;
        this.bypassed = bypassed;

        // The hook sees the new bypassed value in the field and the previous one as its argument,
        // before any listener runs.
        onBypassedChanged(oldValue);

        if (bypassedListeners != null) {
            final ListenerList listeners = bypassedListeners.get(this);
            if (listeners != null) listeners.fireValueChanged(getBypassedValue(), bypassed, oldValue);
        }
    }

    protected void onBypassedChanged(boolean oldValue) {
        assert isAccessAllowed();
        // Do nothing by default. Sub classes can override to do something interesting.
    }

    public void addBypassedListener(final ValueListener bypassedListener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(bypassedListener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isDisposed());

        if (bypassedListeners == null) {
            bypassedListeners = new HashMap<>(1);
        }

        ListenerList listeners = bypassedListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            bypassedListeners.put(this, listeners);
        }
        listeners.addListener(bypassedListener);
    }

    public void removeBypassedListener(final ValueListener bypassedListener) {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(bypassedListeners != null);

        if (bypassedListeners != null) {
            final ListenerList listeners = bypassedListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(bypassedListener);
                if (listeners.getListenerCount() == 0) {
                    bypassedListeners.remove(this);
                }
            }
        }
    }

    private static java.util.HashMap<DeviceBase, ListenerList> bypassedListeners;

    /**
     * Send mode is exposed as a choice parameter view over the send mode key, built anew on each
     * call.
     */
    public com.drarovan.ramona.core.ChoiceParameter getSendModeValue() {
        assert isAccessAllowed();
        return new com.drarovan.ramona.core.ChoiceParameter(this,
                getContextProvider().getSendModeKey());
    }

    @Override
    public SendMode getSendMode() {
        assert isAccessAllowed();
        return sendMode;
    }

    public final void setSendMode(SendMode sendMode) {
        assert isAccessAllowed();
        applySendMode(sendMode);
    }

    protected void applySendMode(final SendMode sendMode) {
        assert isAccessAllowed();
        commitSendMode(sendMode);
    }

    /**
     * Equality uses SendMode.equals on the argument, so a null send mode throws
     * NullPointerException here; an equal mode returns with no record or notification.
     */
    public final void commitSendMode(final SendMode sendMode) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sendMode != null);

        if (sendMode.equals(this.sendMode)) {
            return;
        }
        changeSendMode(sendMode);
    }

    protected void changeSendMode(final SendMode sendMode) {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sendMode != null);

        if (sendMode.equals(this.sendMode)) {
            return;
        }

        // Records the new mode under the send mode key while the field still holds the previous
        // mode.
        recordChange(getContextProvider().getSendModeKey(), this, sendMode);

        final SendMode oldValue = this.sendMode;
        this.sendMode = sendMode;

        onSendModeChanged(oldValue);

        if (sendModeListeners != null) {
            final ListenerList listeners = sendModeListeners.get(this);
            // Switching from the default NO_SENDS to another mode fires with a new choice view,
            // the new mode, then NO_SENDS.
            if (listeners != null) listeners.fireValueChanged(getSendModeValue(), sendMode, oldValue);
        }
    }

    protected void onSendModeChanged(SendMode oldValue) {
        assert isAccessAllowed();
        // Do nothing by default. Sub classes can override to do something interesting.
    }

    /**
     * Same lazy creation and not-disposed assertion as the other listener registrations.
     */
    public void addSendModeListener(final ValueListener sendModeListener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sendModeListener != null);
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isDisposed());

        if (sendModeListeners == null) {
            sendModeListeners = new HashMap<>(1);
        }

        ListenerList listeners = sendModeListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            sendModeListeners.put(this, listeners);
        }
        listeners.addListener(sendModeListener);
    }

    public void removeSendModeListener(final ValueListener sendModeListener) {
        assert isAccessAllowed();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(sendModeListeners != null);

        if (sendModeListeners != null) {
            final ListenerList listeners = sendModeListeners.get(this);
            if (listeners != null) {
                listeners.removeListener(sendModeListener);
                if (listeners.getListenerCount() == 0) {
                    sendModeListeners.remove(this);
                }
            }
        }
    }

    /**
     * Per-device send mode listener lists, created by the first addSendModeListener call on any
     * device.
     */
    private static java.util.HashMap<DeviceBase, ListenerList> sendModeListeners;

    /**
     * Backing fields for the six properties; assigning them directly skips change recording, the
     * hooks and the listeners, which only the change methods perform.
     */
    protected String deviceName;
    protected String displayName;
    protected DeviceChain sourceChain;
    protected boolean enabled;
    protected boolean bypassed;
    protected SendMode sendMode;

    /**
     * Defaults: name "FX", empty display name, enabled, not bypassed, send mode NO_SENDS, no
     * source chain. They are assigned straight to the fields, so construction records nothing and
     * fires no listener.
     */
    protected DeviceBase() {
        this.deviceName = "FX";
        this.displayName = "";
        this.enabled = true;
        this.bypassed = false;
        this.sendMode = SendMode.NO_SENDS;
    }

    /**
     * Final and empty, so subclasses cannot attach initialisation behaviour through this hook.
     */
    protected final void initHook() {
    }

    @Override
    public void dispose() {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!this.isDisposed());

        if (nameListeners != null) {
            nameListeners.remove(this);
        }

        if (displayNameListeners != null) {
            displayNameListeners.remove(this);
        }

        if (sourceChainListeners != null) {
            sourceChainListeners.remove(this);
        }

        if (enabledListeners != null) {
            enabledListeners.remove(this);
        }

        if (bypassedListeners != null) {
            bypassedListeners.remove(this);
        }

        if (sendModeListeners != null) {
            sendModeListeners.remove(this);
        }

        super.dispose();
    }

    /**
     * Casts this to Device and asks the ModelRegistry singleton to resolve it; every copy method
     * and clone return this result, so a subclass instance that is not a Device throws
     * ClassCastException on any of them.
     */
    public Device getRamonaDevice() {
        return (Device) com.drarovan.ramona.core.ModelRegistry.getInstance().resolve((Device) this);
    }

    /**
     * Always the single DeviceDescriptor.INSTANCE, whose keys name each property in records, views
     * and ownership.
     */
    public DeviceDescriptor getContextProvider() {
        return DeviceDescriptor.INSTANCE;
    }

    @Override
    public Object clone() {
        return getRamonaDevice();
    }

    @Override
    public ChainNode getSourceChainNode() {
        return getSourceChain();
    }
}

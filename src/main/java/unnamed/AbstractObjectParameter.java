/*
 * Holds an object parameter whose value is a ModulationSource, with change detection and listener
 * notification. A write passes through setValueRef, setValueObject and setValue into changeValue;
 * setValue returns early when the value is unchanged. changeValue posts the change to the owner's
 * document context, stores the value, runs onValueChanged, then fires this instance's listeners.
 * Listener lists live in one static map keyed by parameter instance and shared by every instance
 * of the class.
 */
package unnamed;

import java.util.HashMap;

public abstract class AbstractObjectParameter extends ParameterNode implements ObjectValueHolder {
    /**
     * May be null; stays null until a value is set.
     */
    protected ModulationSource value;

    protected AbstractObjectParameter() {
        super();
    }

    protected final void initialize() {

    }

    /**
     * Drops this instance's entry from the shared static listener map before parent disposal, so
     * the map keeps no list for a disposed parameter.
     */
    @Override
    public void dispose() {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        if (listeners != null) {
            listeners.remove(this);
        }
        super.dispose();
    }

    public abstract ObjectParameterInfo getParameterInfo();

    /**
     * The base version always throws, so subclasses must override it: changeValue and the listener
     * event both call getOwner().getDocumentContext().
     */
    public ParameterOwner getOwner() {
        throw new IllegalStateException();
    }

    public ModulationSource getValue() {
        assert isValid();
        return value;
    }

    @Override
    public final void setValueRef(SourceRef v) {
        assert isValid();
        setValueObject(v);
    }

    /**
     * The assertion admits only null or a ModulationSource; any other SourceRef makes the cast
     * below throw ClassCastException.
     */
    protected void setValueObject(SourceRef v) {
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(v == null || v instanceof ModulationSource);
        assert isValid();
        setValue((ModulationSource) v);
    }

    public final void setValue(ModulationSource newValue) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(newValue == null || newValue instanceof ModulationSource);
        assert isValid();

        // Null-aware equality: two nulls count as unchanged, otherwise equals decides, so an equal
        // but distinct object causes no change or notification.
        if ((value == null && newValue == null) || (value != null && newValue != null && value.equals(newValue))) {
            return;
        }

        changeValue(newValue);
    }

    /**
     * Actually changes the value of this parameter. This happens only if it differs from the old
     * value.
     *
     * @param newValue the new value for this parameter
     */
    protected void changeValue(ModulationSource newValue) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(newValue == null || newValue instanceof ModulationSource);
        assert isValid();

        // The comparison is repeated because this protected method can be reached without
        // setValue; for example, null replaced by null fails both branches and nothing happens.
        if ((this.value == null && newValue != null)
        || (this.value != null && !this.value.equals(newValue))) {
            // Posted while the field still holds the old value.
            postObjectChange(getOwner().getDocumentContext(), this, newValue, false);

            ModulationSource oldValue = this.value;
            this.value = newValue;
            // The subclass hook runs before any listener is told, and it already sees the new
            // value in the field.
            onValueChanged(oldValue);
            if (listeners != null) {
                ListenerList notifier = (ListenerList) listeners.get(this);
                if (notifier != null) {
                    // Each event gets a fresh ReferenceParameter wrapping this parameter and the
                    // owner's document context, plus the new and old values.
                    notifier.fireValueChanged(
                        new com.drarovan.ramona.core.ReferenceParameter(this, getOwner().getDocumentContext()),
                        newValue,
                        oldValue);
                }
            }
        }
    }

    protected void onValueChanged(ModulationSource oldValue) {
        assert isValid();
    }

    public void addListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(!isDisposed());
        // The map is created lazily with capacity 1 when the first listener is added.
        if (listeners == null) {
            listeners = new HashMap<>(1);
        }
        ListenerList notifier = (ListenerList) listeners.get(this);
        if (notifier == null) {
            notifier = new ListenerList();
            listeners.put(this, notifier);
        }
        notifier.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listener != null);
        assert isValid();
        assert com.drarovan.flt.document.core.master.MasterRegistry.supportsRamonaCodeGen(listeners != null);
        if (listeners != null) {
            ListenerList notifier = (ListenerList) listeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
                // Once the last listener is gone the entry is removed, so empty lists are not kept
                // in the shared map.
                if (notifier.getListenerCount() == 0) {
                    listeners.remove(this);
                }
            }
        }
    }

    @Override
    public BaseDescriptor getOwnerDescriptor() {
        return getOwner();
    }

    @Override
    public com.drarovan.ramona.core.ChannelRef getChannelRef() {
        return getParameterInfo();
    }

    @Override
    public ModulationSpec getModulationSpec() {
        return getOwner();
    }

    @Override
    public ParameterNode getChannelInfo() {
        return getParameterInfo();
    }

    @Override
    public com.drarovan.ramona.core.ModelRef getModel() {
        return getParameterInfo();
    }

    @Override
    public CurveSpec getCurveSpec() {
        return getOwner();
    }

    @Override
    public Object clone() {
        return getParameterInfo();
    }

    /**
     * Pairs with setValueRef, exposing the current value, possibly null, as a SourceRef.
     */
    @Override
    public SourceRef getValueRef() {
        return getValue();
    }

    private static HashMap listeners;
}

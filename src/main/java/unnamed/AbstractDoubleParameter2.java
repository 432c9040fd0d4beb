package unnamed;

import java.util.HashMap;

public abstract class AbstractDoubleParameter2 extends BankRef implements DoubleValueHolder {
    /**
     * The current value of this parameter.
     */
    protected double value = 0.0;

    protected AbstractDoubleParameter2() {
        super();
    }

    protected final void initialize() {

    }

    @Override
    public void dispose() {
        assert ValueChecks.check(!isDisposed());
        if (listeners != null) {
            listeners.remove(this);
        }
        super.dispose();
    }

    public abstract DoubleParameterDescriptor getParameterInfo();

    /**
     * Subclasses must override this: getValueInfo, applyValue and several getters call it, and the
     * base throws.
     */
    public DoubleParameterOwner getOwner() {
        throw new IllegalStateException();
    }

    public com.drarovan.ramona.core.DoubleParameterRef getValueInfo() {
        assert isValid();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getOwner().getValueContext());
    }

    /**
     * Returns the current value of this parameter. The value is always in the range given by
     * the range of this parameter.
     *
     * @return the current parameter value
     */
    public double getValue() {
        assert isValid();
        return value;
    }

    /**
     * Sets the value of this parameter. If the given value is out of range, it will be
     * clipped to the range of this parameter.
     *
     * @param newValue the new parameter value
     */
    public final void setValue(double newValue) {
        assert isValid();
        setClampedValue(newValue);
    }

    /**
     * Clamps and sets the value of this parameter. If the given value is out of range, it will be
     * clipped to the range of this parameter.
     *
     * @param newValue the new parameter value to use after clamping
     */
    protected void setClampedValue(double newValue) {
        assert isValid();
        assert isValid();
        // Clamps to [-40000, 40000]; for example 50000 becomes 40000 and -50000 becomes -40000.
        // NaN passes through unchanged.
        setValueUnlessSame(Math.min(Math.max(newValue, -40000.0), 40000.0));
    }

    /**
     * Sets the value of this parameter, unless the value is unchanged. The value is assumed
     * to be in range! If the value is the same as was already set, nothing happens. If the
     * value differs, onValueChanged will be called, and the listeners (if any) will be notified.
     *
     * @param newValue the new parameter value
     */
    public final void setValueUnlessSame(double newValue) {
        // The comparison is exact. NaN never equals the stored value, so it always goes on to
        // applyValue.
        if (newValue == value) {
            return;
        }

        applyValue(newValue);
    }

    /**
     * Applies the given value by storing it, calling onValueChanged and notifying any
     * listeners. The value is assumed to be in range!
     *
     * @param newValue the new parameter value
     */
    protected void applyValue(double newValue) {
        // These range checks run only with assertions enabled, so direct callers of
        // setValueUnlessSame must clamp first.
        assert ValueChecks.check(newValue >= -40000.0);
        assert ValueChecks.check(newValue <= 40000.0);
        assert isValid();

        if (newValue != value) {
            // The change is posted before the field is updated; onValueChanged and the listeners
            // run afterwards.
            postDoubleChange(getOwner().getValueContext(), this, newValue);

            double oldValue = value;
            value = newValue;
            onValueChanged(oldValue);
            if (listeners != null) {
                ListenerList notifier = (ListenerList) listeners.get(this);
                if (notifier != null) {
                    // getValueInfo builds a new reference for each notification, bound to the
                    // owner's value context.
                    notifier.fireValueChanged(getValueInfo(), newValue, oldValue);
                }
            }
        }
    }

    /**
     * This method will be called whenever the value of this parameter changes.
     *
     * @param oldValue the previous value of this parameter
     */
    protected void onValueChanged(double oldValue) {
        assert isValid();

    }

    public void addListener(ValueListener listener) {
        assert ValueChecks.check(listener != null);
        assert isValid();
        assert ValueChecks.check(!isDisposed());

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
        assert isValid();
        assert ValueChecks.check(listeners != null);

        if (listeners != null) {
            ListenerList notifier = (ListenerList) listeners.get(this);
            if (notifier != null) {
                notifier.removeListener(listener);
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
    public AtomBase getAtom() {
        return getOwner();
    }

    @Override
    public BankRef getBank() {
        return getParameterInfo();
    }

    @Override
    public StepRef getStep() {
        return getOwner();
    }

    @Override
    public PadRef getPad() {
        return getParameterInfo();
    }

    @Override
    public ModeRef getMode() {
        return getOwner();
    }

    @Override
    public ModulationSource getModulationSource() {
        return getParameterInfo();
    }

    @Override
    public TrackRef getTrack() {
        return getOwner();
    }

    @Override
    public LayerRef getLayer() {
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
     * Shared by all instances and keyed by parameter, so dispose must remove this instance's
     * entry. It is created on the first addListener call.
     */
    private static HashMap listeners;
}

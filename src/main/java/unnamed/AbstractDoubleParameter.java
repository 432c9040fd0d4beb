/*
 * Double-valued parameter whose changes flow from updateValue through assignValue and setValue
 * into applyValue. applyValue records the change under the descriptor key, stores the value, calls
 * the onValueChanged hook and notifies listeners. Listeners live in one static map keyed by
 * parameter instance and shared by all parameters; the map is created lazily and pruned when a
 * list empties or a parameter is disposed. getDescriptor throws unless overridden, so anything
 * that reads the descriptor needs a subclass override.
 */
package unnamed;

import java.util.HashMap;
import com.drarovan.flt.document.core.master.MasterRegistry;

public abstract class AbstractDoubleParameter extends ModelElement implements DoubleValueSource
{
    protected AbstractDoubleParameter()
    {
    }

    public double getValue()
    {
        assert isAttached();
        return value;
    }

    /**
     * Goes through the overridable assignValue, so subclasses can intercept the change before it
     * reaches setValue.
     */
    public final void updateValue(double value)
    {
        assert isAttached();
        assignValue(value);
    }

    protected void assignValue(double value)
    {
        assert isAttached();
        assert isAttached();
        setValue(value);
    }

    public final void setValue(double value)
    {
        // Equal values return early, so nothing is recorded and no listener fires; NaN never
        // equals itself, so setting NaN always goes on to applyValue.
        if (value == this.value)
            return;
        applyValue(value);
    }

    protected void applyValue(double value)
    {
        assert isAttached();
        // Checked again so that a subclass calling applyValue directly also skips unchanged
        // values.
        if (value == this.value)
            return;
        // The change is recorded before the field is updated, using the descriptor key, so this
        // throws unless getDescriptor is overridden.
        recordValueChange(getDescriptor().getKey(), this, value);
        // The old value is kept for the hook and for listeners, which receive the new value first,
        // then the old one.
        double oldValue = this.value;
        this.value = value;
        onValueChanged(oldValue);
        // The static map stays null until the first listener is added to any parameter.
        if (listeners != null)
        {
            ListenerList listenerList = (ListenerList)listeners.get(this);
            if (listenerList != null)
                listenerList.fireValueChanged(getParameterRef(), value, oldValue);
        }
    }

    protected void onValueChanged(double valueBeforeChange)
    {
        assert isAttached();
    }

    public abstract ParameterNode createNode();

    public ParameterDescriptor getDescriptor()
    {
        // Throws unless a subclass overrides it; applyValue, getParameterRef and the descriptor
        // accessors below depend on it.
        throw new IllegalStateException();
    }

    public com.drarovan.ramona.core.DoubleParameterRef getParameterRef()
    {
        assert isAttached();
        return new com.drarovan.ramona.core.DoubleParameterRef(this, getDescriptor().getKey());
    }

    @Override
    public void dispose()
    {
        assert MasterRegistry.check(!isDisposed());
        // Removes this parameter's listener list from the shared static map so the map no longer
        // refers to the disposed instance.
        if (listeners != null)
            listeners.remove(this);
        super.dispose();
    }

    public void addListener(ValueListener listener)
    {
        assert MasterRegistry.check(listener != null);
        assert isAttached();
        assert MasterRegistry.check(!isDisposed());
        if (listeners == null)
            listeners = new HashMap(1);
        ListenerList listenerList = (ListenerList)listeners.get(this);
        if (listenerList == null)
        {
            listenerList = new ListenerList();
            listeners.put(this, listenerList);
        }
        listenerList.addListener(listener);
    }

    public void removeListener(ValueListener listener)
    {
        assert isAttached();
        assert MasterRegistry.check(listeners != null);
        if (listeners == null)
            return;
        ListenerList listenerList = (ListenerList)listeners.get(this);
        if (listenerList == null)
            return;
        listenerList.removeListener(listener);
        // Empty lists are removed, so the map holds only parameters that still have listeners.
        if (listenerList.getListenerCount() == 0)
            listeners.remove(this);
    }

    @Override
    public CurveSpec getCurveSpec()
    {
        return getDescriptor();
    }

    @Override
    public BaseDescriptor getBaseDescriptor()
    {
        return getDescriptor();
    }

    @Override
    public com.drarovan.ramona.core.ChannelRef getChannelRef()
    {
        return createNode();
    }

    @Override
    public DescriptorSource getDescriptorSource()
    {
        return getDescriptor();
    }

    @Override
    public ModelElement getModelElement()
    {
        return createNode();
    }

    @Override
    public com.drarovan.ramona.core.ModelRef getModelRef()
    {
        return createNode();
    }

    @Override
    public Object clone()
    {
        // Returns a fresh node from createNode rather than a copy of this object.
        return createNode();
    }

    /**
     * Starts at 0.0, so setting 0.0 on a fresh parameter changes nothing and fires nothing.
     */
    protected double value = 0.0;
    private static HashMap listeners;

}

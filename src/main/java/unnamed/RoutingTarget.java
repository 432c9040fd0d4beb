/*
 * Holds a routing preset's current destination and tells listeners when it changes. Both setters
 * go through changeValue, which fixes the order: store the new value, claim it under the preset's
 * destination parameter, notify the listeners, then release the old value. setRoutingValue skips
 * an unchanged value, but setPort does not.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A routing preset (see DestinationRoutingPreset): it owns its destination, a RoutingValue. Setting
 * the destination gives the new one its owner before the listeners hear of it, and releases the old
 * one after them.
 */
public class RoutingTarget extends ModelRef
{
    /** Written directly by DestinationRoutingPreset. */
    RoutingValue value;
    private final ListenerList valueListeners = new ListenerList();

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DestinationRoutingPreset.INSTANCE2;
    }

    public ModelRef getPrimary()
    {
        return value;
    }

    public void setRoutingValue(final RoutingValue value)
    {
        if (value == this.value)
            return;
        changeValue(value);
    }

    /** Sets a port as the destination, even when it is the one set already. */
    public void setPort(final PortReference port)
    {
        // With the same port, listeners hear of it again with the new and old values equal, but
        // ownership is neither claimed again nor released.
        changeValue(port);
    }

    private void changeValue(final RoutingValue value)
    {
        final RoutingValue old = this.value;
        this.value = value;
        final DestinationParameter key = DestinationRoutingPreset.INSTANCE2.getDestinationParameter();
        // Claiming before notifying means listeners see the new destination already owned. The
        // identity checks keep a call with the same value from clearing that value's own owner.
        if (value != null && value != old)
            value.setOwner(key, this);
        valueListeners.fireValueChanged(this, value, old);
        // The old value is released only after the listeners have run.
        if (old != null && old != value)
            old.setOwner(null, null);
    }

    /** Adds a listener of the destination. */
    public void setListener(final ValueListener listener)
    {
        valueListeners.addListener(listener);
    }

    /** Removes a listener of the destination. */
    public void applyListener(final ValueListener listener)
    {
        valueListeners.removeListener(listener);
    }
}

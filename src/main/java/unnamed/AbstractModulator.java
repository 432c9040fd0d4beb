/*
 * Fixes the signal type to SignalType.SCALAR for every subclass.
 */
package unnamed;

/**
 * A device component that modulates: it takes in and puts out a scalar signal, not audio.
 */
public abstract class AbstractModulator extends DeviceComponent
{
    @Override
    protected SignalType getSignalType()
    {
        return SignalType.SCALAR;
    }
}

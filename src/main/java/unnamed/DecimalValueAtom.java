/*
 * setValue drops equal values, and changeValue records the change under the preset's value field,
 * stores it, then fires the listeners with the new and previous values.
 */
package unnamed;

import com.drarovan.ramona.core.DoubleParameterRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A preset atom holding one decimal value (see DecimalValuePreset): a change is recorded for undo
 * and then told to the value's listeners.
 */
public class DecimalValueAtom extends ModelRef
{
    /** Written directly by DecimalValuePreset.storePresetDouble. */
    double value;
    private final ListenerList valueListeners = new ListenerList();

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DecimalValuePreset.INSTANCE;
    }

    public double getValue()
    {
        return value;
    }

    public void setValue(final double value)
    {
        // Equal values return here without recording or firing; NaN never equals itself, so
        // setting NaN always goes on to changeValue.
        if (value == this.value)
            return;
        changeValue(value);
    }

    protected void changeValue(final double value)
    {
        if (value != this.value)
        {
            final DoubleFieldSpec key = DecimalValuePreset.INSTANCE.getValueParam();
            // Recorded before the field is written; listeners hear only after both steps.
            recordChange(key, this, value);
            final double old = this.value;
            this.value = value;
            // Example: going from 0.2 to 0.7 fires with 0.7 as the new value and 0.2 as the old.
            valueListeners.fireValueChanged(new DoubleParameterRef(this, key), value, old);
        }
    }

    public void addValueListener(final ValueListener listener)
    {
        valueListeners.addListener(listener);
    }

    public void removeValueListener(final ValueListener listener)
    {
        valueListeners.removeListener(listener);
    }
}

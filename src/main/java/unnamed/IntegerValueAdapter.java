/*
 * Reads and writes an Integer through a HitTarget's packed raw value using IntPacking.
 */
package unnamed;

import java.util.Objects;

/**
 * Reads and writes a model's integer value for {@link ValueAccessor}.
 */
class IntegerValueAdapter implements ValueAccessor
{
    /**
     * The model is only checked for null and is not kept.
     */
    IntegerValueAdapter( ValueModel model)
    {
        Objects.requireNonNull( model);
    }

    /**
     * The model must be a HitTarget, otherwise the cast throws ClassCastException.
     */
    public Integer readInt( com.drarovan.ramona.core.ModelRef model)
    {
        return IntPacking.unpack( ((HitTarget)model).getRawValue());
    }

    public void writeInt( com.drarovan.ramona.core.ModelRef model, Integer value)
    {
        HitTarget parameter = (HitTarget)model;
        // The min taken from the current raw value is passed back into pack with the new value.
        int min = IntPacking.extractMin( parameter.getRawValue());
        parameter.setRawValue( IntPacking.pack( value, min));
    }

    @Override
    public void setValue( com.drarovan.ramona.core.ModelRef model, Object value)
    {
        writeInt( model, (Integer) value);
    }

    @Override
    public Object getValue( com.drarovan.ramona.core.ModelRef model)
    {
        return readInt( model);
    }
}

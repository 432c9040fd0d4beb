/*
 * Builds the attribute's getter and setter from a PresetSpec and a field id.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/**
 * A double field of a preset class: its value is read and set on an object through the class's
 * PresetSpec, by the id. The default (null: none), the flags and the bounds (null: none) are the
 * class's own concern.
 */
public class DoubleFieldSpec extends DoubleAttributeDefinition
{
    public DoubleFieldSpec(final String name, final int id, final PresetSpec owner, final Double defaultValue,
                           final int flags, final Double minimum, final Double maximum)
    {
        // Objects are cast to ChannelRef and values to Double only when the accessors run, so
        // other types throw ClassCastException then, not here.
        super(name, o -> owner.readDouble((ChannelRef) o, id), (o, v) -> owner.setDouble((ChannelRef) o, id, (Double) v));
    }
}

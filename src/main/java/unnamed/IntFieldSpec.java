/*
 * Adapts an ObjectSpec and an id into the getter and setter that IntAttributeDefinition's first
 * constructor takes.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/**
 * An int field of an object class: its value is read and set on an object through the class's
 * ObjectSpec, by the id. The default (null: none), the flags and the bounds are the class's own
 * concern.
 */
public class IntFieldSpec extends IntAttributeDefinition
{
    public IntFieldSpec(final String name, final int id, final ObjectSpec owner, final Integer defaultValue,
                        final int flags, final int minimum, final int maximum)
    {
        // Objects must be ChannelRefs and values must be Integers, or the casts throw.
        super(name, o -> owner.readInt((ChannelRef) o, id), (o, v) -> owner.setInt((ChannelRef) o, id, (Integer) v));
    }
}

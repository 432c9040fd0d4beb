package unnamed;

import com.drarovan.ramona.core.ChannelRef;

/**
 * The descriptor of a preset class (DecimalValuePreset...), an ObjectSpec: a preset class reads,
 * writes and observes its double fields on an object by field id; it answers the ids of its own
 * fields and hands every other id to its superclass; here no id is left.
 */
public class PresetSpec extends ObjectSpec
{
    public PresetSpec(final String name, final int id)
    {
        super(name, id);
    }

    /*
     * The double fields of an object by id: store writes the field, set sets the value as its
     * setter does (recorded for undo), change as its change step does.
     */

    protected void storeDouble(final ChannelRef object, final int id, final double value)
    {
        throw noField(id);
    }

    public double readDouble(final ChannelRef object, final int id)
    {
        throw noField(id);
    }

    public void setDouble(final ChannelRef object, final int id, final double value)
    {
        throw noField(id);
    }

    public void changeDouble(final ChannelRef object, final int id, final double value)
    {
        throw noField(id);
    }

    public void addDoubleListener(final ChannelRef object, final int id, final ValueListener listener)
    {
        throw noField(id);
    }

    public void removeDoubleListener(final ChannelRef object, final int id, final ValueListener listener)
    {
        throw noField(id);
    }

    private IllegalArgumentException noField(final int id)
    {
        return new IllegalArgumentException(getName() + " has no double field " + id);
    }
}

/*
 * Model reference whose descriptor is always the shared MidiPortDescriptor.INSTANCE; it adds no
 * state.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The object of the "midi_port" class.
 */
public class MidiPort extends ModelRef
{
    @Override
    public BaseDescriptor getDescriptor()
    {
        return MidiPortDescriptor.INSTANCE;
    }
}

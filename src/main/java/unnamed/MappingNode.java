/*
 * Binds a MIDI port and channel to a model object by a spec.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * Where MIDI messages are bound to the model objects they control.
 */
public interface MappingNode
{
    void bind(int port, int channel, ModelObject target, MappingSpec spec);
}

/*
 * Gives a modulation node's descriptor and its registry-held copy at each level, one getter per
 * level, under the names the generated code uses.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A modulation node (see ModulatedParameter): its descriptor and its copy (held by the model
 * registry), one accessor per level.
 */
public interface ModulationNode
{
    Descriptor getParameterDefinition();

    ChannelRef getValueProxy();

    BaseDescriptor getBaseType();

    ModelObject getOwnerProxy();

    ModelRef getCopyTarget();

    Category getRangeDefinition();
}

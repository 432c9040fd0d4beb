/*
 * Read-only accessors for a module's canonical model and channel references, its base descriptor
 * and its curve spec; implementations supply all four.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * The view of a module of the Nitro language (see com.drarovan.nitro.AbstractModule): the module
 * held by the model registry and the module descriptor.
 */
public interface ModuleModel
{
    ModelRef getCanonicalModel();

    ChannelRef getCanonicalChannel();

    BaseDescriptor getBaseDescriptor();

    CurveSpec getCurveSpec();
}

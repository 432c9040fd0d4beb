package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A boolean value object of the generated model (see ObservableFlagBase): its value, and its copy
 * (held by the model registry) and descriptor under one accessor per level of the model.
 */
public interface ObjectHandle
    extends
        ChannelRef
{
    boolean getValue();

    // descriptors of the object
    BaseDescriptor getInfo();

    ObjectSource getSource();

    ModulationSpec getModulationSpec();

    CurveSpec getTypeInfo();

    // copies of the object
    ChannelRef getNode();

    BaseObject getSelfNode();

    OwnerNode getOwnerNode();

    ModelRef getNodeRuntime();
}

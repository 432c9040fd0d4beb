/*
 * Declares getters for a parameter's numeric value and its related model, context and object
 * handles, plus assignRefSource, the only member that takes an argument; every member is abstract,
 * so each result comes from the implementing class.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A parameter with a ref, an object and a numeric value (see AbstractParameter7), seen through its
 * descriptor, its owner and its values.
 */
public interface ParameterValue
{
    void assignRefSource(RefBase source);

    double getNumericValue();

    ModelObject getObjectParent();

    ObjectBase getObjectValueBase();

    BaseDescriptor getEnvironmentBase();

    ChannelRef getObjectModel();

    ContextBase getContextNode();

    ModelObject getParentObject();

    ContextHandle getContextHandle();

    ModulationSource getObjectHandle();

    TrackRef getContextRef();

    LayerRef getObjectRef();

    ModelRef getObjectView();

    CurveSpec getContextView();

    Brush getObjectSource();

    RefBase getRefSource();
}

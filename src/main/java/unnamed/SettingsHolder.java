/*
 * Lets one settings object be reached as any of the level types it stands for, and its descriptor
 * as any of the descriptor types. Callers ask for the view they need instead of casting.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A settings object (see AbstractViewSettings) seen as each level it stands for: the generated
 * code names the object by its copy at every level and its descriptor under every name.
 */
public interface SettingsHolder
{
    // the object at each level
    ChannelRef asChannelRef();

    com.drarovan.ramona.core.ModelObject asModelObject();

    TypedObjectInterface asTypedObject();

    ViewNode asViewNode();

    BaseObject asBaseObject();

    ContextProvider asContextProvider();

    ModelRef asModelRef();

    // its descriptor under each name
    BaseDescriptor getBaseDescriptor();

    ObjectDescriptor getObjectDescriptor();

    TypedDescriptor getTypedDescriptor();

    /**
     * Returns a ModelDescriptor, the same type as getModelDescriptor, not a node.
     */
    ModelDescriptor getModelNode();

    ModelDescriptor getModelDescriptor();

    ParameterDisplay getParameterDisplay();

    CurveSpec getCurveSpec();
}

/*
 * Gives one ranged parameter at each level of the model: four getters return its descriptor as a
 * channel, object, bindable and model type, and four return the parameter itself as a channel ref,
 * base object, bindable and model ref.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A ranged parameter (see AbstractRangedParameter): its copy (held by the model registry) and
 * descriptor under one accessor per level of the model.
 */
public interface RangedParameterNode extends ChannelRef
{
    // descriptors of the object
    ChannelType getChannelType();

    ObjectType getObjectType();

    BindableType getBindableType();

    ModelType getModelType();

    // copies of the object
    ChannelRef getChannelRef();

    BaseObject getObject();

    Bindable getBindable();

    ModelRef getModelRef();
}

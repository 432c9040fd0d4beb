/*
 * Declares how a generated single-value parameter exposes its descriptor, channel, source and node
 * at each level, through abstract getters that every subclass supplies. isAttached only forwards
 * to canAccess, and recordValueChange hands a double to the inherited recordChange so the change
 * is logged before the new value is stored.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

/**
 * Base of the generated single-value parameters. Its views of the descriptor and of the node the
 * parameter stands for are given by each subclass.
 */
public abstract class ModelElement extends ModelRef
{
    /**
     * True while the parameter may be read and changed (see canAccess).
     */
    public boolean isAttached()
    {
        return canAccess();
    }

    /**
     * Records, before the change, that the property key of owner gets value.
     */
    protected void recordValueChange(final PropertyDescriptor key, final ModelObject owner, final double value)
    {
        recordChange(key, owner, value);
    }

    public abstract CurveSpec getCurveSpec();

    public abstract BaseDescriptor getBaseDescriptor();

    public abstract ChannelRef getChannelRef();

    public abstract DescriptorSource getDescriptorSource();

    public abstract ModelElement getModelElement();

    public abstract ModelRef getModelRef();
}

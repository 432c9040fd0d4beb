/*
 * Adds owned-reference helpers to ModelRef for the generated binding classes and declares the
 * accessors those classes implement. beforeReferenceChange passes the change straight to
 * postObjectChange. attachValue casts the new value to Controller and inserts it as a child, so a
 * value that is not a Controller fails with ClassCastException.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

/**
 * Base of the generated binding classes (see com.drarovan.flt.widget.theme.AbstractParamBinding):
 * a model object whose reference properties own their values, and which is seen through its
 * spec, channel, binding, model reference and curve spec.
 */
public abstract class BaseBinding extends ModelRef
{
    /**
     * Called before the reference property key of owner changes to newValue (see
     * ModelObject.postObjectChange); owned tells whether the property owns the value.
     */
    protected void beforeReferenceChange(final PropertyDescriptor key, final ModelObject owner, final Object newValue,
        final boolean owned)
    {
        postObjectChange(key, owner, newValue, owned);
    }

    /** A value this binding now owns joins its tree as its child (see ModelObject.childInserted). */
    protected void attachValue(final Object value)
    {
        childInserted((Controller) value);
    }

    public abstract Spec getSpec();

    public abstract ChannelRef getChannelRef();

    public abstract BaseBinding getBinding();

    public abstract ModelRef getModelRef();

    public abstract CurveSpec getCurveSpec();
}

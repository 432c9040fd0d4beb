/*
 * Adds to ModelRef one recording helper, which hands a reference change and its ownership flag to
 * the inherited postObjectChange before the property changes.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

/**
 * The level of the generated device classes below ModelRef (see ParameterizedDevice): a model
 * object that records its changes before they are made.
 */
public abstract class ModuleBase extends ModelRef
{
    /**
     * Records, before the change, that the reference property key of owner gets newValue; owned
     * tells whether the property owns it.
     */
    protected void recordChange(final PropertyDescriptor key, final ModelObject owner, final Object newValue,
        final boolean owned)
    {
        // owner is the core ModelObject, not this package's class of the same name.
        postObjectChange(key, owner, newValue, owned);
    }
}

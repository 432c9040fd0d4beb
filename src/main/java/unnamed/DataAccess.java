/*
 * Adds two thin wrappers to ModelNode: isLocked reports disposal, and notifyChange lets subclasses
 * record a property change by passing the same arguments to recordChange.
 */
package unnamed;

import com.drarovan.ramona.core.ModelNode;
import com.drarovan.ramona.core.ModelObject;

/**
 * A level of the generated document-model objects (see DocumentObject), which can be reached as a
 * channel of the document.
 */
public abstract class DataAccess extends ModelNode implements ChannelRef
{
    /** Same as isDisposed. */
    public boolean isLocked()
    {
        return isDisposed();
    }

    /** Records, before the change, that the property key of owner gets newValue. */
    protected void notifyChange(final PropertyDescriptor key, final ModelObject owner, final Object newValue)
    {
        recordChange(key, owner, newValue);
    }
}

/*
 * Routes the disposal of a generated document object through destroy(), and passes
 * reference-property changes on to the inherited change posting.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ObjectState;

/**
 * A generated document-model object (see AbstractParameter8). It is destroyed when it is disposed
 * (a tree disposes the objects it releases); it records its changes before they are made.
 */
public abstract class DocumentObject extends DataAccess implements ObjectState
{
    /**
     * Goes through destroy() so that a subclass's override of it runs on every disposal.
     */
    @Override
    public void dispose()
    {
        destroy();
    }

    /** Drops what the object holds; a subclass drops its own first and then calls this one. */
    public void destroy()
    {
        // Calls the inherited dispose directly rather than this.dispose(), which would call
        // destroy() again and recurse without end.
        super.dispose();
    }

    /**
     * Records, before the change, that the reference property key of owner gets newValue; owned
     * tells whether the property owns it.
     */
    protected void recordReferenceChange(final PropertyDescriptor key, final ModelObject owner, final Object newValue,
        final boolean owned)
    {
        postObjectChange(key, owner, newValue, owned);
    }
}

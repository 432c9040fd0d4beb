/*
 * Abstract base of model nodes, built on SinkTarget. It routes the inherited descriptor to its
 * parameter keys, reads itself through readFrom, and finds its document and lane by searching its
 * ancestors. Several methods are aliases of inherited ones under other names. Subclasses supply
 * the views declared at the bottom.
 */
package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.serial.ReadContext;

/**
 * An element of the model: a node whose values its parameter descriptor (a ParameterKeySink) reads
 * and writes by id. Its views of the descriptor, of its binding and of its target are given by each
 * subclass; its descriptor is its parameter keys.
 */
public abstract class Element extends SinkTarget
{
    @Override
    public BaseDescriptor getDescriptor()
    {
        // This overrides SinkTarget's descriptor, so every caller of getDescriptor sees whatever
        // the subclass returns from getParamKeys.
        return getParamKeys();
    }

    /** Reads the stored properties of this element (see ModelRef.readFrom). */
    public void read(final ReadContext ctx) throws InvalidDocumentException
    {
        // Any InvalidDocumentException from readFrom passes straight to the caller.
        readFrom(ctx);
    }

    /** The document the element is in, or null. */
    public com.drarovan.flt.document.core.master.Document getDocument()
    {
        // Searches up the ancestor chain for the first Document.
        return ancestor(com.drarovan.flt.document.core.master.Document.class);
    }

    /** Marks the element as being brought up to date, or not; nothing reads the mark back, so none is kept. */
    public void setUpdating(final boolean updating)
    {
    }

    /** The lane the element is in (its nearest LaneContext ancestor), or null. */
    public LaneContext getLaneContext()
    {
        return ancestor(LaneContext.class);
    }

    /** Same as canAccess. */
    public boolean isAssertionSafe()
    {
        return canAccess();
    }

    /** Same as isDisposed. */
    public boolean isCoreBound()
    {
        return isDisposed();
    }

    /** Same as recordChange. */
    protected void beforeValueChange(final PropertyDescriptor key, final ModelObject owner, final Object newValue)
    {
        // The same three arguments are passed on unchanged.
        recordChange(key, owner, newValue);
    }

    public abstract BindingView getBindingView();

    public abstract BaseDescriptor getParamKeys();

    public abstract ChannelRef getCoreTarget();

    public abstract ParameterKeySink getParamKeySink();

    public abstract Element getOwner();

    public abstract ModelRef getTargetView();

    public abstract CurveSpec getParamKeyTable();

    public abstract BindingHolder getBindingHolder();
}

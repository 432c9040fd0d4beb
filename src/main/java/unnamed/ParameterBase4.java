/*
 * Wraps a model reference with a generic view of its children and an abstract edit cycle.
 * getChildren walks every context of the descriptor and collects the children each one counts for
 * this object, and getChildRef indexes into that list. The edit steps (start, update, commit,
 * cancel) and the object, display and descriptor accessors come from the generated subclasses,
 * while isAttached, destroy and recordValueChange only forward to ModelRef methods.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ObjectRef;

/**
 * Base of the generated automation parameters (see AbstractAutomationParam): a model object whose
 * children are those in the contexts of its descriptor, with an edit that starts, updates, commits
 * or cancels. The generated subclasses give the object's copy and descriptor under one accessor per
 * level; this class declares every naming.
 */
public abstract class ParameterBase4 extends ModelRef
{
    /** True while the parameter may be read and changed (see canAccess). */
    public boolean isAttached()
    {
        return canAccess();
    }

    /** Same as dispose. */
    public void destroy()
    {
        dispose();
    }

    /**
     * Records, before the change, that the property key of owner gets value.
     */
    protected void recordValueChange(final PropertyDescriptor key, final ModelObject owner, final double value)
    {
        recordChange(key, owner, value);
    }

    /** The children in the contexts of this object's descriptor, in their order. */
    public List getChildren()
    {
        final List<Object> children = new ArrayList<>();
        // A new list is built on each call; contexts keep descriptor order and each one's children
        // keep index order, so with two contexts holding 2 and 1 children, index 2 is the second
        // context's first child.
        for (Context context : getDescriptor().getContexts())
            for (int i = 0, n = context.countOf(this); i < n; i++)
                children.add(context.getAt(this, i));
        return children;
    }

    /** The child at index of getChildren. */
    public ModelRef getChildRef(final int index)
    {
        // Rebuilds the whole list to reach one child; an index outside 0..size-1 throws
        // IndexOutOfBoundsException, and a child that isn't a ModelRef throws ClassCastException.
        return (ModelRef) getChildren().get(index);
    }

    // the edit
    public abstract void start();

    public abstract void update();

    public abstract void commit();

    public abstract void cancel();

    // the object and its children
    public abstract ObjectRef getObjectRef();

    public abstract ChannelRef getChildItem(int index);

    public abstract ChannelRef getDisplayRef();

    public abstract ParameterBase4 getDisplayParameter();

    public abstract ModelRef getDisplayModel();

    // descriptors of the object
    public abstract ContainerNode getContainerNode();

    public abstract Category getCategory();

    public abstract ContainerRef getOwnerRef();
}

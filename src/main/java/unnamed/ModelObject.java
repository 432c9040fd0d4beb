/*
 * Adds change-recording helpers for generated model objects. Value changes go to recordChange,
 * reference changes go to postObjectChange with an ownership flag, and attach hands a newly owned
 * child to childInserted. recordValueChange and recordNumericChange are aliases that route through
 * the two notifyBefore overloads.
 */
package unnamed;

import com.drarovan.ramona.core.Controller;

/**
 * A level of the generated model objects (see ModulatedParameter) whose properties record their
 * changes with notifyBefore and which own the objects their strong reference properties refer to.
 */
public abstract class ModelObject extends DataAccess
{
    /** Records, before the change, that the property key of owner gets newValue. */
    protected void notifyBefore(final PropertyDescriptor key, final ModelObject owner, final Object newValue)
    {
        recordChange(key, owner, newValue);
    }

    /**
     * Records, before the change, that the reference property key of owner gets newValue; owned
     * tells whether the property owns it.
     */
    protected void notifyBefore(final PropertyDescriptor key, final ModelObject owner, final Object newValue,
        final boolean owned)
    {
        postObjectChange(key, owner, newValue, owned);
    }

    /** Same as notifyBefore(key, owner, newValue, owned). */
    protected void recordValueChange(final PropertyDescriptor key, final ModelObject owner, final Object newValue,
        final boolean owned)
    {
        notifyBefore(key, owner, newValue, owned);
    }

    /** Same as notifyBefore(key, owner, newValue). */
    protected void recordNumericChange(final PropertyDescriptor key, final ModelObject owner, final double newValue)
    {
        // The double is boxed and goes through the three-argument Object overload, since no double
        // overload exists here.
        notifyBefore(key, owner, newValue);
    }

    /**
     * Called after a strong reference property got child and child got this object as owner:
     * inside a tree, the child's subtree joins the tree.
     */
    protected void attach(final ValueSource child)
    {
        // child must also be a Controller, or the cast throws ClassCastException.
        childInserted((Controller) child);
    }
}

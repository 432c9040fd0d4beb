/*
 * Base for generated model classes. It adds name display, ancestor lookup and list-change
 * recording, plus copying and reading of property values. Its list hooks forward to ModelObject's
 * insert and remove hooks. Copying and reading both walk the descriptor's properties and skip
 * those that isStored rejects, so strongly owned children are never copied or read as plain
 * values; each value is applied with PropertyDescriptor.setValue.
 */
package com.drarovan.ramona.core;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.serial.DocumentReader;
import com.drarovan.ramona.serial.SerialReader;
import unnamed.PropertyDescriptor;
import unnamed.ReferenceStrength;

/**
 * Base of the generated model classes: a tree node whose properties are observable.
 */
public abstract class ModelRef extends Controller
{
    /** How the object is named to a user: its class and id, unless the class has a name for it. */
    public String displayName()
    {
        // Example: a descriptor named Track and an id of 12 give "Track #12".
        return getDescriptor().getName() + " #" + getId();
    }

    /** This object, or the nearest of its ancestors, that is a T; null when none is. */
    public <T> T ancestor(final Class<T> type)
    {
        // The walk starts at this object, so this object itself is returned before any ancestor;
        // findAncestor starts at the parent instead.
        for (Controller node = this; node != null; node = node.getParent())
            if (type.isInstance(node))
                return type.cast(node);
        return null;
    }

    /** This object, or the nearest of its ancestors, that is a type; null when none is. */
    public Object getComponent(final Class<?> type)
    {
        return ancestor(type);
    }

    /** The nearest ancestor (the parent first) that is a type, or null. */
    public Object findAncestor(final Class<?> type)
    {
        for (Controller node = getParent(); node != null; node = node.getParent())
            if (type.isInstance(node))
                return node;
        return null;
    }

    /** Records, before the change, that the list property key of this object becomes list with change made. */
    protected final <T> void recordListChange(final PropertyDescriptor key, final java.util.List<T> list,
                                              final java.util.function.Consumer<java.util.List<T>> change)
    {
        // The change runs on a copy, so list itself stays untouched. The recorded value is an
        // unmodifiable copy, which the callback can no longer alter; a null element makes
        // List.copyOf throw.
        final java.util.List<T> changed = new java.util.ArrayList<>(list);
        change.accept(changed);
        recordChange(key, this, java.util.List.copyOf(changed));
    }

    /** Sets up a new object (the create method of its class calls it): runs onCreate. */
    protected void initialize()
    {
        onCreate();
    }

    /** Called when a new object is set up; a subclass builds the parts it owns here. */
    protected void onCreate()
    {
    }

    /**
     * Takes the values of the descriptor's properties from source, an object of the same class;
     * the objects that a property owns are not shared.
     */
    public void copyFrom(final ModelRef source)
    {
        // Only accessible properties that are not strong are copied, so source and this object
        // never share an owned child.
        for (final PropertyDescriptor property : getDescriptor().getProperties())
            if (isStored(property))
                property.setValue(this, property.getValue(source));
    }

    /** Reads the values of the descriptor's properties that input holds. */
    public void readFrom(final SerialReader input)
    {
        for (final PropertyDescriptor property : getDescriptor().getProperties())
        {
            // A null from input, or a property that is not stored, leaves the current value
            // untouched, so reading never clears a property to null.
            final Object value = isStored(property) ? input.readValue(property.getName()) : null;
            if (value != null)
                property.setValue(this, value);
        }
    }

    /** Same as readFrom(SerialReader); a stored value that does not fit its property is refused. */
    public void readFrom(final DocumentReader reader) throws InvalidDocumentException
    {
        try
        {
            // Any ClassCastException thrown while reading, including one from this cast when
            // reader is not a SerialReader, is rethrown as an InvalidDocumentException carrying
            // the descriptor's name.
            readFrom((SerialReader) reader);
        }
        catch (final ClassCastException e)
        {
            throw new InvalidDocumentException(getDescriptor().getName(), e);
        }
    }

    /** Reads the stored properties of this object (see readFrom); a subclass adds what it makes itself. */
    public void read(final DocumentReader reader) throws InvalidDocumentException
    {
        readFrom(reader);
    }

    /** Same as isDisposed. */
    public boolean isRemoved()
    {
        return isDisposed();
    }

    /** Throws if the state of this object is inconsistent. */
    public void checkInvariant() throws InvariantFailedException
    {
        checkInvariants();
    }

    /** Called once this object was loaded; a subclass rebuilds here what it keeps beside its values. */
    public void onLoad(final ModelRef loaded)
    {
    }

    /** Same as childInserted: called after child got this object as parent. */
    protected void onAttach(final ModelRef child)
    {
        childInserted(child);
    }

    /** Called when child, a child of this object, changed; itemEvent tells whether one of its items did. */
    protected void onChildChanged(final ModelRef child, final boolean itemEvent)
    {
    }

    /** Same as beforeChildInserted, for a list that is no context; model is the one the list lives in. */
    protected void fireTrackInserting(final Object model, final ModelRef owner, final Controller child,
        final int index)
    {
        // Passes a null context to beforeChildInserted, which only notifies owner.
        beforeChildInserted(null, owner, child, index);
    }

    /** Same as beforeChildRemoved (see fireTrackInserting): the child leaves the tree, rebuild or not. */
    protected void fireTrackRemoving(final Object model, final ModelRef owner, final Controller child,
        final int index, final boolean structuralReset)
    {
        // moveOut is always false here, so inside a tree the child's subtree is deleted, never
        // detached for a move.
        beforeChildRemoved(null, owner, child, index, false);
    }

    /** Same as recordClear (see fireTrackInserting). */
    protected void fireTracksClearing(final Object model, final ModelRef owner)
    {
        recordClear(null, owner);
    }

    private static boolean isStored(final PropertyDescriptor property)
    {
        // Example: an accessible strong property is skipped as owned, and an inaccessible property
        // is skipped whatever its strength; only accessible properties that are not strong are
        // copied or read.
        return property.isAccessible() && property.getStrength() != ReferenceStrength.STRONG;
    }
}

/*
 * Identifies one property of one owner. Equality needs the same class, the very same owner and an
 * equal property.
 */
package com.drarovan.ramona.core;

import java.util.Objects;

/**
 * Refers to one property of one model object: the source of the change events of that property.
 * Two references are equal when they name the same property of the same object.
 */
public abstract class ParameterRef
{
    private final Object owner;
    private final Object property;

    protected ParameterRef(final Object owner, final Object property)
    {
        this.owner = owner;
        this.property = property;
    }

    public Object getOwner()
    {
        return owner;
    }

    public Object getProperty()
    {
        return property;
    }

    @Override
    public boolean equals(final Object other)
    {
        // The owner is compared with ==, so two equal but distinct owners give unequal references.
        return other != null && other.getClass() == getClass() && ((ParameterRef) other).owner == owner
            && Objects.equals(((ParameterRef) other).property, property);
    }

    @Override
    public int hashCode()
    {
        // Uses the owner's identity hash so the hash agrees with the == test in equals.
        return System.identityHashCode(owner) * 31 + Objects.hashCode(property);
    }
}

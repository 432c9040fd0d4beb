/*
 * Boolean property reference whose state is read from the owner through the property descriptor
 * each time it is asked.
 */
package com.drarovan.ramona.core;

/**
 * Refers to a boolean property of a model object.
 */
public class BoolParameterRef extends ParameterRef
{
    public BoolParameterRef(final Object owner, final Object property)
    {
        super(owner, property);
    }

    /** The property's value on its owner. */
    public boolean isSet()
    {
        // A null or non-Boolean value counts as not set.
        return Boolean.TRUE.equals(((unnamed.PropertyDescriptor) getProperty()).getValue(getOwner()));
    }

    /** A colour that is whenSet's while the property is set, and otherwise the other colour. */
    public unnamed.ColorValue toColor(final unnamed.ColorValue whenSet, final unnamed.Color otherwise)
    {
        // The colour is chosen again on each read, so it follows later changes of the property.
        return () -> isSet() ? whenSet.getValue() : otherwise;
    }
}

/*
 * Reference to a float property that holds only its owner and property, through ParameterRef.
 */
package com.drarovan.ramona.core;

/**
 * Refers to a float property of a model object.
 */
public class FloatParameterRef extends ParameterRef
{
    public FloatParameterRef(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

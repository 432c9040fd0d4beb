/*
 * Reference to a double property that holds only its owner and property, through ParameterRef.
 */
package com.drarovan.ramona.core;

/**
 * Refers to a double property of a model object.
 */
public class DoubleParameterRef extends ParameterRef
{
    public DoubleParameterRef(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

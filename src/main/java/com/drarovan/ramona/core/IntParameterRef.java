/*
 * Reference to an int property that holds only its owner and property, through ParameterRef.
 */
package com.drarovan.ramona.core;

/**
 * Refers to an int property of a model object.
 */
public class IntParameterRef extends ParameterRef
{
    public IntParameterRef(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

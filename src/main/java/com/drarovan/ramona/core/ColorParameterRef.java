/*
 * Reference to a colour property that holds only its owner and property, through ParameterRef.
 */
package com.drarovan.ramona.core;

/**
 * Refers to a colour property of a model object.
 */
public class ColorParameterRef extends ParameterRef
{
    public ColorParameterRef(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

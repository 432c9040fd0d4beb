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
}

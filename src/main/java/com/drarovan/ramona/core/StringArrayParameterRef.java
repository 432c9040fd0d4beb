/*
 * Distinct class only; ParameterRef.equals compares classes, so it never equals another kind's
 * reference.
 */
package com.drarovan.ramona.core;

/**
 * Refers to a string array property of a model object.
 */
public class StringArrayParameterRef extends ParameterRef
{
    public StringArrayParameterRef(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

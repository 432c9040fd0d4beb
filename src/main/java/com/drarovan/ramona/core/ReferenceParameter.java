/*
 * Its own class keeps it unequal to other ParameterRef kinds on the same property.
 */
package com.drarovan.ramona.core;

/**
 * Refers to an object reference property of a model object.
 */
public class ReferenceParameter extends ParameterRef
{
    public ReferenceParameter(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

/*
 * Reference to an enum property that holds only its owner and property, through ParameterRef.
 */
package com.drarovan.ramona.core;

/**
 * Refers to an enum (choice) property of a model object.
 */
public class ChoiceParameter extends ParameterRef
{
    public ChoiceParameter(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

/*
 * Adds no state; as a class of its own it equals only other StringValueViews.
 */
package com.drarovan.ramona.core;

/**
 * Refers to a string property of a model object.
 */
public class StringValueView extends ParameterRef
{
    public StringValueView(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

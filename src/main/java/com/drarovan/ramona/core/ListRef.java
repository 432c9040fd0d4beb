/*
 * Reference to a list property that also serves as a ListSource, with no members of its own beyond
 * those of ParameterRef.
 */
package com.drarovan.ramona.core;

import unnamed.ListSource;

/**
 * Refers to a list property of a model object: the source of the list events of that list.
 */
public class ListRef extends ParameterRef implements ListSource
{
    public ListRef(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

/*
 * Equal only to other ObjectRefs, because ParameterRef.equals compares classes.
 */
package com.drarovan.ramona.core;

/**
 * Refers to an object property of a model object.
 */
public class ObjectRef extends ParameterRef
{
    public ObjectRef(final Object owner, final Object property)
    {
        super(owner, property);
    }
}

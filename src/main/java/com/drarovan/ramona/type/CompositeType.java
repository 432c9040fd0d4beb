/*
 * One instance serves every use: the constructor is private and get returns the same object each
 * time, so a reference comparison tells the type.
 */
package com.drarovan.ramona.type;

import com.drarovan.ramona.expression.ValueType;

public final class CompositeType implements ValueType
{
    private static final CompositeType INSTANCE = new CompositeType();

    public static CompositeType get()
    {
        return INSTANCE;
    }

    private CompositeType()
    {
    }

    @Override
    public String toString()
    {
        return "composite";
    }
}

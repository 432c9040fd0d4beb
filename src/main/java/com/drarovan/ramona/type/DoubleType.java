/*
 * A singleton value type reached through instance, not get; the private constructor keeps it to
 * one object that compares by identity.
 */
package com.drarovan.ramona.type;

import com.drarovan.ramona.expression.ValueType;

public final class DoubleType implements ValueType
{
    private static final DoubleType INSTANCE = new DoubleType();

    public static DoubleType instance()
    {
        return INSTANCE;
    }

    private DoubleType()
    {
    }

    @Override
    public String toString()
    {
        return "double";
    }
}

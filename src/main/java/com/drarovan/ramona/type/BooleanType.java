/*
 * A single shared value type: the private constructor leaves get as the only way to reach the one
 * instance, so instances compare by identity.
 */
package com.drarovan.ramona.type;

import com.drarovan.ramona.expression.ValueType;

public final class BooleanType implements ValueType
{
    private static final BooleanType INSTANCE = new BooleanType();

    public static BooleanType get()
    {
        return INSTANCE;
    }

    private BooleanType()
    {
    }

    @Override
    public String toString()
    {
        return "boolean";
    }
}

/*
 * A singleton value type, reached through instance: no other code can construct one, so every void
 * type is this object and compares by identity.
 */
package com.drarovan.ramona.type;

import com.drarovan.ramona.expression.ValueType;

/** The type of what an action that returns nothing returns. */
public final class VoidType implements ValueType
{
    private static final VoidType INSTANCE = new VoidType();

    public static VoidType instance()
    {
        return INSTANCE;
    }

    private VoidType()
    {
    }

    @Override
    public String toString()
    {
        return "void";
    }
}

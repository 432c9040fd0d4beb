/*
 * Pairs an IR name with its Nitro type; toString gives the typed operand form, and getName gives
 * the bare name.
 */
package com.drarovan.nitro;

/**
 * A value in the generated LLVM IR: a constant ("true"), a register ("%3") or a global ("@s").
 */
final class IrValue
{
    IrValue (final Type type, final String name)
    {
        this.type = type;
        this.name = name;
    }


    Type getType()
    {
        return this.type;
    }


    String getName()
    {
        // The bare name, for places where the type is written separately.
        return this.name;
    }


    /**
     * Typed operand form, e.g. "i1 %3".
     */
    @Override
    public String toString()
    {
        return this.type.getIrName() + " " + this.name;
    }

    private final Type type;
    private final String name;
}

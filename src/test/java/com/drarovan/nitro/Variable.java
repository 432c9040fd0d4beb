/*
 * A test leaf expression. Its type is fixed at construction, it has nothing to analyze or fold,
 * and its IR value is the variable name with "%" in front; copies keep the name and type.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * Test leaf standing for a named variable of a given type; its IR value is "%name".
 */
final class Variable extends Expression
{
    Variable (final String name, final Type type)
    {
        this.name = name;
        this.type = type;
    }

    @Override
    Type getType()
    {
        return this.type;
    }

    @Override
    int precedence()
    {
        // With precedence 0, the printer decides whether a variable operand needs parentheses.
        return 0;
    }

    @Override
    protected void doAnalyze()
    {
    }

    @Override
    public Expression simplify()
    {
        return this;
    }

    @Override
    IrValue generateValue (final CodeGenContext context)
    {
        // No instruction is emitted; the value just names the slot, as in the "load ptr, ptr %q"
        // of the tests.
        return new IrValue (this.type, "%" + this.name);
    }

    @Override
    public Expression copyExpression()
    {
        return new Variable (this.name, this.type);
    }

    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        writer.write (this.name);
    }

    private final String name;
    private final Type type;
}

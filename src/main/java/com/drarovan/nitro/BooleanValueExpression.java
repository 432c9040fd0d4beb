/*
 * Boolean literal node. It needs no analysis and is already as simple as it gets. It generates the
 * IR constant true or false without emitting an instruction, and it is serialized as its single
 * boolean. BinaryExpression reads its value field directly when folding operators.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * The literal "true" or "false".
 */
final class BooleanValueExpression extends Expression
{
    BooleanValueExpression (final boolean value)
    {
        this.value = value;
    }


    public BooleanValueExpression (final SerialInput input) throws IOException
    {
        // Reads the flag that serialize writes between beginObject and endObject.
        this (input.readBoolean());
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.BooleanValueExpression);
        output.writeBoolean (this.value);
        output.endObject();
    }


    @Override
    Type getType()
    {
        return BooleanType.getInstance();
    }


    @Override
    int precedence()
    {
        // With 0, printBinary puts it in parentheses only as the right operand of an operator of
        // precedence 0 or below.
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
        // A constant, so no register or instruction is used.
        return context.constantBoolean (this.value);
    }


    @Override
    public Expression copyExpression()
    {
        final BooleanValueExpression result = new BooleanValueExpression (this.value);
        result.setPosition (getPosition());
        return result;
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        writer.write (this.value ? "true" : "false");
    }

    final boolean value;
}

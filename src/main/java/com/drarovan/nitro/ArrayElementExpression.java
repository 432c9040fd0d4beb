/*
 * Reads one element, at an index fixed when the node is built, of an array-valued expression.
 * Analysis checks that the operand is an array, or a reference to one, that is long enough.
 * Simplify replaces an element of an array literal by that element. Code generation compiles the
 * array only if it has no value yet, loads it through a reference when needed, and extracts the
 * element.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * Element "array[index]" at a constant index. Elements of one array node share it: it is
 * compiled once.
 */
final class ArrayElementExpression extends Expression
{
    ArrayElementExpression (final Expression array, final int index)
    {
        this.array = array;
        this.index = index;
    }


    @Override
    int precedence()
    {
        return 2;
    }


    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        this.array.analyze();
        final Type type = BinaryExpression.valueType (this.array.getType());
        // e.g. for an array of length 3, index 3 is rejected and index 2 is accepted.
        if (!(type instanceof ArrayType) || this.index >= ((ArrayType) type).getLength())
            throw new CompileException (getPosition(), "No element " + this.index + " in " + this.array.toSourceString());
        this.elementType = ((ArrayType) type).getElementType();
    }


    @Override
    Type getType()
    {
        return this.elementType;
    }


    /**
     * An element of an array literal is that element.
     */
    @Override
    public Expression simplify() throws CompileException, AnalysisException
    {
        this.array = this.array.simplify();
        if (this.array instanceof ArrayValueExpression)
            return ((ArrayValueExpression) this.array).getElement (this.index).copyExpression().simplify();
        return this;
    }


    @Override
    IrValue generateValue (final CodeGenContext context) throws CompileException, AnalysisException, CodeGenException
    {
        // Several element nodes can hold the same array node; this check lets only the first of
        // them compile it.
        if (null == this.array.generatedValue)
            this.array.compile (context);
        IrValue aggregate = this.array.generatedValue;
        final Type type = this.array.getType();
        // A reference yields an address, so the whole array is loaded first, because extractvalue
        // needs an aggregate value, not a pointer.
        if (type instanceof ReferenceType)
            aggregate = context.createLoad (((ReferenceType) type).getTargetType(), aggregate, this.debugLocation);
        return context.createExtractValue (this.elementType, aggregate, this.index, this.debugLocation);
    }


    @Override
    public Expression copyExpression()
    {
        final ArrayElementExpression result = new ArrayElementExpression (this.array.copyExpression(), this.index);
        result.setPosition (getPosition());
        return result;
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        this.array.print (writer);
        writer.write ("[" + this.index + "]");
    }

    private Expression array;
    private final int index;
    private Type elementType;
}

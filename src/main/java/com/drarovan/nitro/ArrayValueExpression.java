/*
 * Array literal node. It keeps its own copy of the element list, analyzes every element and
 * requires all their value types to match. It builds the array in IR by inserting the elements one
 * at a time into an undefined aggregate. Its type is an ArrayType whose length is the element
 * count.
 */
package com.drarovan.nitro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.io.CodeWriter;

/**
 * The array literal "{a, b, c}"; all elements have one type.
 */
final class ArrayValueExpression extends Expression
{
    ArrayValueExpression (final List elements)
    {
        // The list is copied, so later changes to the caller's list don't reach this node; it
        // holds Expression objects, which getElement casts on access.
        this.elements = new ArrayList (elements);
    }


    Expression getElement (final int index)
    {
        return (Expression) this.elements.get (index);
    }


    @Override
    int precedence()
    {
        return 0;
    }


    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        // Rejected because an empty literal offers no element to take the element type from.
        if (this.elements.isEmpty())
            throw new CompileException (getPosition(), "Empty array");
        Type elementType = null;
        for (int i = 0; i < this.elements.size(); ++i)
        {
            final Expression element = getElement (i);
            element.analyze();
            // Reference elements count as their target type, so an element that refers to a value
            // and a literal of that value's type may be mixed.
            final Type type = BinaryExpression.valueType (element.getType());
            if (null == elementType)
                elementType = type;
            else if (!elementType.isSameAs (type))
                throw new TypeMismatchException (element, elementType);
        }
        // e.g. {true, false, true} gets an array type of length 3 with the boolean element type.
        this.type = new ArrayType (elementType, this.elements.size());
    }


    @Override
    Type getType()
    {
        return this.type;
    }


    @Override
    public Expression simplify() throws CompileException, AnalysisException
    {
        for (int i = 0; i < this.elements.size(); ++i)
            this.elements.set (i, getElement (i).simplify());
        return this;
    }


    @Override
    IrValue generateValue (final CodeGenContext context) throws CompileException, AnalysisException, CodeGenException
    {
        // Starts from "undef" and inserts element i at position i; each insertvalue yields a new
        // register, and the last one holds the full array.
        IrValue aggregate = new IrValue (this.type, "undef");
        for (int i = 0; i < this.elements.size(); ++i)
            aggregate = context.createInsertValue (aggregate, getElement (i).generateRValue (context), i, this.debugLocation);
        return aggregate;
    }


    @Override
    public Expression copyExpression()
    {
        final List copies = new ArrayList();
        for (int i = 0; i < this.elements.size(); ++i)
            copies.add (getElement (i).copyExpression());
        final ArrayValueExpression result = new ArrayValueExpression (copies);
        result.setPosition (getPosition());
        return result;
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        writer.writeChar ('{');
        for (int i = 0; i < this.elements.size(); ++i)
        {
            // A separator goes before every element but the first, giving "{a, b, c}".
            if (i > 0)
                writer.write (", ");
            getElement (i).print (writer);
        }
        writer.writeChar ('}');
    }

    private final List elements;
    private Type type;
}

/*
 * Represents the "|" operator, which is bitwise on integers and non-short-circuiting on booleans.
 * Constant folding applies Java's | to two already-evaluated long or boolean values, and code
 * generation emits a single or instruction for boolean, long and integer operands. serialize
 * writes the left operand and then the right, and the SerialInput constructor reads them back in
 * that order.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

final class OrExpression extends BinaryExpression
{
    OrExpression (final Expression left, final Expression right)
    {
        super (left, right);
    }


    @Override
    int precedence()
    {
        return 13;
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.OrExpression);
        output.writeObject (this.left);
        output.writeObject (this.right);
        output.endObject ();
    }


    public OrExpression duplicate ()
    {
        // Both operands are deep-copied through copyExpression and the source position is carried
        // over; this method sets no other state on the copy.
        final OrExpression result = new OrExpression (this.left.copyExpression(), this.right.copyExpression());
        result.setPosition (getPosition());
        return result;
    }


    /**
     * Every copy and clone entry point calls duplicate, so they all return the same kind of
     * independent copy.
     */
    @Override
    public BinaryExpression copyBinary() {
        return duplicate ();
    }


    @Override
    public Expression copyExpression() {
        return duplicate ();
    }


    @Override
    public Statement copyStatement() {
        return duplicate ();
    }


    @Override
    public SyntaxNode copyNode() {
        return duplicate ();
    }


    @Override
    public Object clone() {
        return duplicate ();
    }


    @Override
    public void print (final com.drarovan.base.io.CodeWriter writer) throws IOException
    {
        printBinary (writer, "|");
    }


    @Override
    public IrValue generateBooleanOp (final CodeGenContext context, final IrValue producer,
            final IrValue consumer)
    {
        // Boolean, long and integer generation use the same createOr call and differ only in the
        // operand values passed in.
        return context.createOr (producer, consumer, debugLocation);
    }


    @Override
    public IrValue generateLongOp (final CodeGenContext context, final IrValue producer,
            final IrValue consumer)
    {
        return context.createOr (producer, consumer, debugLocation);
    }


    @Override
    public long evaluateLong (final long left, final long right)
    {
        // Both operands are already-computed values, so for example 5 | 3 gives 7 (0101 | 0011 =
        // 0111).
        return (left | right);
    }


    @Override
    public boolean evaluateBoolean (final boolean left, final boolean right)
    {
        return (left | right);
    }


    @Override
    public IrValue generateIntegerOp (final CodeGenContext context,
            final IrValue producer, final IrValue consumer)
    {
        return context.createOr (producer, consumer, debugLocation);
    }


    @Override
    void prepare (final CodeGenContext context)
    {
    }


    public OrExpression (final SerialInput input)
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // Java evaluates constructor arguments from left to right, so the first object read
        // becomes the left operand and the second becomes the right, matching the order in
        // serialize.
        this ((Expression) input.readObject(), (Expression) input.readObject());
    }
}

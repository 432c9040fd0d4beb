/*
 * Base of the two-operand operators. Analysis turns reference operands into value loads and
 * requires both operand types to match; that type becomes the result type. Simplify folds two
 * boolean literals through evaluateBoolean. Code generation compiles both operands, then
 * dispatches on the result kind to the per-kind hook that a subclass overrides; hooks that are not
 * overridden throw UnsupportedOperationException. printBinary and the static helpers loaded and
 * valueType also serve other nodes.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * An operator with two operands of one type. Both operands are evaluated; the subclass supplies
 * the instruction per operand kind and the constant evaluation used for folding.
 */
public abstract class BinaryExpression extends Expression
{
    BinaryExpression (final Expression left, final Expression right)
    {
        this.left = left;
        this.right = right;
    }


    public Expression getLeft()
    {
        return this.left;
    }


    public Expression getRight()
    {
        return this.right;
    }


    /**
     * Subclasses return a copy of their own class; copyExpression delegates here.
     */
    public abstract BinaryExpression copyBinary();


    @Override
    public Expression copyExpression()
    {
        return copyBinary();
    }


    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        // Operands are replaced by their loaded form, so every later pass sees dereferences rather
        // than references.
        this.left = loaded (this.left);
        this.right = loaded (this.right);
        // Compared after loading, so a reference to a type and a plain value of that same type
        // match.
        if (!this.left.getType().isSameAs (this.right.getType()))
            throw new TypeMismatchException (this);
        this.resultType = this.left.getType();
    }


    @Override
    Type getType()
    {
        return this.resultType;
    }


    /**
     * Folds two constant boolean operands into one constant.
     */
    @Override
    public Expression simplify() throws CompileException, AnalysisException
    {
        this.left = this.left.simplify();
        this.right = this.right.simplify();
        // e.g. for an operator whose evaluateBoolean is logical or, the literals true and false
        // fold to a literal true that carries this node's position.
        if (this.left instanceof BooleanValueExpression && this.right instanceof BooleanValueExpression)
        {
            final BooleanValueExpression result = new BooleanValueExpression (evaluateBoolean (
                    ((BooleanValueExpression) this.left).value, ((BooleanValueExpression) this.right).value));
            result.setPosition (getPosition());
            return result;
        }
        return this;
    }


    @Override
    IrValue generateValue (final CodeGenContext context) throws CompileException, AnalysisException, CodeGenException
    {
        // Both operands are compiled before this node's instruction, so their registers already
        // exist when the hook uses them.
        this.left.compile (context);
        this.right.compile (context);
        final IrValue producer = this.left.generatedValue;
        final IrValue consumer = this.right.generatedValue;
        // The result kind picks the hook; any kind other than boolean, long or integer has no
        // instruction and fails here.
        switch (getType().getKind())
        {
            case Type.BOOLEAN:
                return generateBooleanOp (context, producer, consumer);
            case Type.LONG:
                return generateLongOp (context, producer, consumer);
            case Type.INTEGER:
                return generateIntegerOp (context, producer, consumer);
            default:
                throw new CodeGenException ("no instruction for " + toSourceString());
        }
    }


    /**
     * Each default hook throws with the subclass name; a subclass overrides only the hooks for the
     * kinds it supports.
     */
    public IrValue generateBooleanOp (final CodeGenContext context, final IrValue producer, final IrValue consumer)
    {
        throw new UnsupportedOperationException (getClass().getSimpleName());
    }


    public IrValue generateLongOp (final CodeGenContext context, final IrValue producer, final IrValue consumer)
    {
        throw new UnsupportedOperationException (getClass().getSimpleName());
    }


    public IrValue generateIntegerOp (final CodeGenContext context, final IrValue producer, final IrValue consumer)
    {
        throw new UnsupportedOperationException (getClass().getSimpleName());
    }


    public boolean evaluateBoolean (final boolean left, final boolean right)
    {
        throw new UnsupportedOperationException (getClass().getSimpleName());
    }


    public long evaluateLong (final long left, final long right)
    {
        throw new UnsupportedOperationException (getClass().getSimpleName());
    }


    /**
     * Prints "left op right", putting an operand in parentheses where it binds more loosely than
     * this operator (the right one also where it binds equally, as the operators group to the
     * left).
     */
    void printBinary (final CodeWriter writer, final String operator) throws IOException
    {
        // Higher numbers bind more loosely: under an operator of precedence 4, a left operand of 5
        // gets parentheses and one of 4 does not, while a right operand of 4 does.
        printOperand (writer, this.left, this.left.precedence() > precedence());
        writer.write (" " + operator + " ");
        printOperand (writer, this.right, this.right.precedence() >= precedence());
    }


    private static void printOperand (final CodeWriter writer, final Expression operand, final boolean parenthesize)
            throws IOException
    {
        if (parenthesize)
            writer.writeChar ('(');
        operand.print (writer);
        if (parenthesize)
            writer.writeChar (')');
    }


    /**
     * Analyzes an operand; one of reference type is wrapped so that it yields the value referred
     * to.
     */
    static Expression loaded (final Expression operand) throws CompileException, AnalysisException
    {
        operand.analyze();
        // Operands that are not references are returned as they are, already analyzed.
        if (!(operand.getType() instanceof ReferenceType))
            return operand;
        // The wrapper takes the operand's position so that errors point at the operand, and it is
        // analyzed here so the caller can read its type at once.
        final Expression result = new ReferenceDereferenceExpression (operand);
        result.setPosition (operand.getPosition());
        result.analyze();
        return result;
    }


    /**
     * The type of the value an operand of the given type yields: a reference yields its target.
     */
    static Type valueType (final Type type)
    {
        return type instanceof ReferenceType ? ((ReferenceType) type).getTargetType() : type;
    }

    /**
     * Package-visible so that subclasses can read and replace the operands.
     */
    Expression left;
    Expression right;
    private Type resultType;
}

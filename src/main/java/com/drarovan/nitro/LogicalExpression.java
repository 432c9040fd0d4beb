/*
 * Base of the short-circuit operators. It checks that both operands are boolean after loading and
 * always reports a boolean result, leaving evaluation to subclasses.
 */
package com.drarovan.nitro;

/**
 * A short-circuit operator; both operands and the result are booleans.
 */
abstract class LogicalExpression extends BinaryExpression
{
    LogicalExpression (final Expression left, final Expression right)
    {
        super (left, right);
    }


    public abstract LogicalExpression copyLogical();


    @Override
    public BinaryExpression copyBinary()
    {
        return copyLogical();
    }


    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        // Each operand is replaced by what loaded gives before the check, so the check sees the
        // replacement's type, not the original's.
        this.left = loaded (this.left);
        this.right = loaded (this.right);
        checkBoolean (this.left);
        checkBoolean (this.right);
    }


    private static void checkBoolean (final Expression operand) throws TypeMismatchException
    {
        if (!(operand.getType() instanceof BooleanType))
            throw new TypeMismatchException (operand, BooleanType.getInstance());
    }


    @Override
    Type getType()
    {
        return BooleanType.getInstance();
    }
}

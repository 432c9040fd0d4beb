/*
 * Base of postfix array reductions. Analysis checks that the input is a non-empty array, builds
 * one analyzed expression per element, and folds them from left to right with the subclass's
 * combine. The result is kept in reduced, which then supplies the type, replaces the node on
 * simplify, and generates the code.
 */
package com.drarovan.nitro;

/**
 * Postfix reduction of an array, e.g. "flags.||": the analysis combines the elements from the
 * first to the last into one expression, which the node then stands for.
 */
abstract class ReduceExpression extends Expression
{
    ReduceExpression (final Expression input)
    {
        this.input = input;
    }


    /**
     * Gives the analyzed expression that combines the two operands.
     */
    abstract Expression combine (Expression left, Expression right) throws CompileException, AnalysisException;


    @Override
    int precedence()
    {
        // As a postfix operator it binds tighter than the unary operators at 3.
        return 2;
    }


    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        this.input.analyze();
        // Simplified before the type check, so the length is read from the final input expression.
        this.input = this.input.simplify();
        final Type type = BinaryExpression.valueType (this.input.getType());
        // Both a non-array input and an empty array end here, since an empty array has no first
        // element to start the fold.
        if (!(type instanceof ArrayType) || 0 == ((ArrayType) type).getLength())
            throw new CompileException (getPosition(), "Cannot reduce " + this.input.toSourceString());
        // For length 3 this builds combine(combine(e0, e1), e2); for length 1 it gives e0 alone
        // and never calls combine.
        Expression result = element (0);
        for (int i = 1; i < ((ArrayType) type).getLength(); ++i)
            result = combine (result, element (i));
        this.reduced = result;
    }


    private Expression element (final int index) throws CompileException, AnalysisException
    {
        final ArrayElementExpression result = new ArrayElementExpression (this.input, index);
        result.setPosition (getPosition());
        result.setScope (getScope());
        result.analyze();
        final Expression simplified = result.simplify();
        // simplify may return a different node that has not been analyzed, so it is analyzed here;
        // on the same node analyze does nothing.
        simplified.analyze();
        return simplified;
    }


    @Override
    Type getType()
    {
        // Valid only after analysis, since reduced is null until then.
        return this.reduced.getType();
    }


    /**
     * After analysis the node is replaced by the combined expression.
     */
    @Override
    public Expression simplify() throws CompileException, AnalysisException
    {
        // Before analysis reduced is null, so only the input is simplified and this node is kept.
        if (null != this.reduced)
            return this.reduced;
        this.input = this.input.simplify();
        return this;
    }


    @Override
    IrValue generateValue (final CodeGenContext context) throws CompileException, AnalysisException, CodeGenException
    {
        // The code comes from the combined expression; this node emits nothing of its own.
        this.reduced.compile (context);
        return this.reduced.generatedValue;
    }

    Expression input;
    private Expression reduced;
}

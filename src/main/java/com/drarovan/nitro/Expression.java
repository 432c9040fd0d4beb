/*
 * Holds what every expression shares: a type set by analysis, a printing precedence, copying and
 * simplifying that return Expression, and code generation through generateValue. compile stores
 * the result in generatedValue, where parents and branches read it. generateRValue adds a load
 * when the type is a reference, so callers get the referred value rather than its address.
 */
package com.drarovan.nitro;

/**
 * An expression. After analyze() getType() gives its type; compile() leaves its IR value in
 * generatedValue.
 */
public abstract class Expression extends Statement
{
    abstract Type getType();


    /**
     * Binding strength as in C: 0 for primary expressions, 3 for unary operators, 13 for "|", 15
     * for "||". An operand with a larger number is printed in parentheses.
     */
    abstract int precedence();


    public abstract Expression copyExpression();


    public abstract Expression simplify() throws CompileException, AnalysisException;


    abstract IrValue generateValue (CodeGenContext context) throws CompileException, AnalysisException, CodeGenException;


    @Override
    public void compile (final CodeGenContext context) throws CompileException, AnalysisException, CodeGenException
    {
        // Every compile replaces the stored value, so readers see only the value from the last
        // call.
        this.generatedValue = generateValue (context);
    }


    /**
     * Compiles the expression and gives its value; an expression of reference type is loaded from
     * the address it yields.
     */
    IrValue generateRValue (final CodeGenContext context) throws CompileException, AnalysisException, CodeGenException
    {
        // Must run first because the load below reads generatedValue.
        compile (context);
        final Type type = getType();
        if (type instanceof ReferenceType)
            return context.createLoad (((ReferenceType) type).getTargetType(), this.generatedValue, this.debugLocation);
        return this.generatedValue;
    }


    /**
     * The value a branch tests, valid after compile().
     */
    IrValue getConditionValue()
    {
        return this.generatedValue;
    }


    @Override
    public Statement copyStatement()
    {
        return copyExpression();
    }


    @Override
    public Statement simplifyStatement() throws CompileException, AnalysisException
    {
        return simplify();
    }


    @Override
    public SyntaxNode simplifyNode() throws CompileException, AnalysisException
    {
        return simplify();
    }


    @Override
    public SyntaxNode copyNode()
    {
        return copyExpression();
    }


    @Override
    public Object clone()
    {
        return copyExpression();
    }


    @Override
    void prepare (final CodeGenContext context)
    {
    }

    /** The value of the last compile(). */
    IrValue generatedValue;

    /** Debug location attached to the instructions this node emits; null for none. */
    DebugNode debugLocation;
}

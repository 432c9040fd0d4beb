/*
 * Turns an expression of reference type into the value it refers to. Analysis requires the operand
 * to be a ReferenceType and takes its target as the result type. Code generation asks the operand
 * for its r-value, which performs the load. Printing and precedence are the operand's, so the node
 * leaves the source text unchanged.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * Loads the value a reference refers to. Inserted by the analysis; it prints as its operand.
 */
final class ReferenceDereferenceExpression extends UnaryExpression
{
    ReferenceDereferenceExpression (final Expression operand)
    {
        super (operand);
    }


    @Override
    int precedence()
    {
        // Because it prints as its operand, it takes the operand's binding strength, so
        // parentheses stay as they were.
        return this.operand.precedence();
    }


    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        this.operand.analyze();
        final Type type = this.operand.getType();
        if (!(type instanceof ReferenceType))
            throw new CompileException (getPosition(), "Not a reference: " + this.operand.toSourceString());
        // A "const bool&" operand gives bool as the result type.
        this.resultType = ((ReferenceType) type).getTargetType();
    }


    @Override
    Type getType()
    {
        return this.resultType;
    }


    @Override
    public Expression simplify() throws CompileException, AnalysisException
    {
        this.operand = this.operand.simplify();
        return this;
    }


    @Override
    IrValue generateValue (final CodeGenContext context) throws CompileException, AnalysisException, CodeGenException
    {
        // Analysis made sure the operand's type is a ReferenceType, so generateRValue loads from
        // the operand's address.
        return this.operand.generateRValue (context);
    }


    @Override
    public UnaryExpression copyUnary()
    {
        // The operand is copied deeply and the position is kept; the copy must be analyzed again
        // to set its result type.
        final ReferenceDereferenceExpression result = new ReferenceDereferenceExpression (this.operand.copyExpression());
        result.setPosition (getPosition());
        return result;
    }


    @Override
    public Expression copyExpression()
    {
        return copyUnary();
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        this.operand.print (writer);
    }

    private Type resultType;
}

/*
 * Represents the prefix "*" applied to a pointer. Analysis accepts a pointer, or a reference to a
 * pointer, which it first wraps in a ReferenceDereferenceExpression. The result is typed as a
 * reference to the pointer's target with the target's constness, and any other operand type raises
 * NotAPointerException. Code generation produces only the operand's r-value.
 */
package com.drarovan.nitro;

import com.drarovan.base.serial.InvalidClassIdentifierException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public class PointerDereferenceExpression extends UnaryExpression
{
    public PointerDereferenceExpression (final Expression object)
    {
        super (object);
    }


    @Override
    int precedence()
    {
        return 3;
    }


    @Override
    IrValue generateValue (final CodeGenContext context) throws CompileException, AnalysisException, CodeGenException
    {
        // Only the operand's r-value is generated here; no access to the pointed-to object is
        // emitted, which matches the reference result type set in doAnalyze.
        return this.operand.generateRValue (context);
    }


    @Override
    public UnaryExpression copyUnary()
    {
        // The copy gets a copied operand and this node's position; resultType is not copied, so
        // getType on the copy returns null until the copy is analyzed.
        final PointerDereferenceExpression result = new PointerDereferenceExpression (this.operand.copyExpression());
        result.setPosition (getPosition());
        return result;
    }


    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        this.operand.analyze();
        // The operand is replaced by its simplified form, so code generation and printing later
        // work on the simplified tree.
        this.operand = this.operand.simplify();
        final Type ptype = this.operand.getType();
        if (ptype instanceof PointerType)
        {
            final PointerType pt = (PointerType) ptype;
            // Example: a pointer to const T gives a const reference to T, and a pointer to T gives
            // a non-const reference to T.
            this.resultType = new ReferenceType (pt.getTargetType(), pt.isTargetConst());
        }
        else if (ptype instanceof ReferenceType)
        {
            final ReferenceType rt = (ReferenceType) ptype;
            // A reference to anything other than a pointer is rejected, and the exception holds
            // the original operand.
            if (!(rt.getTargetType() instanceof PointerType))
                throw new NotAPointerException (this.operand);
            final PointerType pt = (PointerType) rt.getTargetType();
            // The wrapper is analyzed and simplified in the same way as the original operand, and
            // its target's constness is then handled like the plain pointer case.
            this.operand = new ReferenceDereferenceExpression (this.operand);
            this.operand.analyze();
            this.operand = this.operand.simplify();
            // Constness follows the pointer's target, as in the plain pointer case.
            this.resultType = new ReferenceType (pt.getTargetType(), pt.isTargetConst());
        }
        else
        {
            throw new NotAPointerException (this.operand);
        }
    }


    @Override
    Type getType()
    {
        // Returns null until doAnalyze has finished successfully.
        return this.resultType;
    }


    @Override
    public Expression simplify() {
        // The node is returned unchanged; any simplification happens only to the operand, during
        // analysis.
        return this;
    }


    @Override
    public void print (final com.drarovan.base.io.CodeWriter writer) throws IOException
    {
        writer.writeChar ('*');
        this.operand.print (writer);
    }


    @Override
    public void serialize (final SerialOutput output) throws IOException
    {
        output.beginObject (NitroClassId.PointerDereferenceExpression);
        output.writeObject (this.operand);
        output.endObject ();
    }


    public PointerDereferenceExpression (final SerialInput input)
            throws InvalidClassIdentifierException,
                InstantiationException, IOException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        this ((Expression) input.readObject());
    }


    private Type resultType;


    @Override
    public Expression copyExpression() {
        return copyUnary ();
    }


    @Override
    public Statement copyStatement() {
        return copyUnary ();
    }


    @Override
    public Statement simplifyStatement() {
        return simplify ();
    }


    @Override
    public SyntaxNode simplifyNode() {
        return simplify ();
    }


    @Override
    public SyntaxNode copyNode() {
        return copyUnary ();
    }


    @Override
    public Object clone() {
        return copyUnary ();
    }

}

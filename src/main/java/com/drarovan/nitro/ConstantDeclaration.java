/*
 * Represents a named constant: analysis folds its initializer and checks its type, compilation
 * emits one internal global from the folded value, and print writes it back as source.
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

/**
 * "const T name = value;", compiled to an LLVM global constant.
 */
public final class ConstantDeclaration extends Declaration
{
    ConstantDeclaration (final Type type, final String name, final Expression init)
    {
        this.type = type;
        this.name = name;
        this.init = init;
    }


    @Override
    public String getName()
    {
        return this.name;
    }


    @Override
    public Declaration copyDeclaration()
    {
        // The copy gets its own copied initializer and the same position, so later errors point at
        // the same place.
        final ConstantDeclaration result = new ConstantDeclaration (this.type, this.name, this.init.copyExpression());
        result.setPosition (getPosition());
        return result;
    }


    /**
     * The value must fold to a constant of the declared type.
     */
    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        this.init.analyze();
        // init is replaced by its simplified form, and that form is what compile emits once
        // analysis has run.
        this.init = this.init.simplify();
        // Only an initializer that simplifies to a BooleanValueExpression passes this check.
        if (!(this.init instanceof BooleanValueExpression))
            throw new CompileException (getPosition(), "Not a constant: " + this.init.toSourceString());
        // The declared type is compared with BinaryExpression.valueType of the value's type, not
        // with that type itself.
        if (!this.type.isSameAs (BinaryExpression.valueType (this.init.getType())))
            throw new TypeMismatchException (this.init, this.type, getPosition());
    }


    @Override
    void prepare (final CodeGenContext context)
    {
    }


    /**
     * Emits e.g. "@use_filter = internal constant i1 true".
     */
    @Override
    public void compile (final CodeGenContext context) throws CompileException, AnalysisException, CodeGenException
    {
        final IrValue value = this.init.generateValue (context);
        context.addGlobal ("@" + this.name + " = internal constant " + value);
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        writer.write ("const ");
        this.type.print (writer);
        writer.write (" " + this.name + " = ");
        this.init.print (writer);
        writer.writeChar (';');
    }

    private final Type type;
    private final String name;
    private Expression init;
}

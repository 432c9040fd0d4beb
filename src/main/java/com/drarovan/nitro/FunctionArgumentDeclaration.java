/*
 * One named, typed argument of a function declaration. It does nothing in analysis, preparation or
 * compilation. It only supplies its type to the function's IR text and prints as "type name".
 */
package com.drarovan.nitro;

import java.io.IOException;

import com.drarovan.base.io.CodeWriter;

final class FunctionArgumentDeclaration extends Declaration
{
    FunctionArgumentDeclaration (final Type type, final String name)
    {
        this.type = type;
        this.name = name;
    }


    Type getArgumentType()
    {
        return this.type;
    }


    @Override
    public String getName()
    {
        return this.name;
    }


    @Override
    public Declaration copyDeclaration()
    {
        // The copy shares the Type object and keeps the position; it starts unanalyzed, because
        // the flag lives in SyntaxNode and starts false.
        final FunctionArgumentDeclaration result = new FunctionArgumentDeclaration (this.type, this.name);
        result.setPosition (getPosition());
        return result;
    }


    @Override
    protected void doAnalyze()
    {
    }


    @Override
    void prepare (final CodeGenContext context)
    {
    }


    /**
     * Arguments are part of their function's definition and emit nothing of their own.
     */
    @Override
    public void compile (final CodeGenContext context)
    {
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        this.type.print (writer);
        writer.write (" " + this.name);
    }

    private final Type type;
    private final String name;
}

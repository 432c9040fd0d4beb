/*
 * Holds a function's return type, name and argument declarations. It turns them into a "declare"
 * line among the module's globals, into Nitro source, or into a count of argument types that match
 * a given list. Copies are deep for the arguments but share the Type objects. Every element of the
 * arguments list must be a FunctionArgumentDeclaration, because argument casts each one.
 */
package com.drarovan.nitro;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.drarovan.base.io.CodeWriter;

/**
 * A function's signature: return type, name and arguments. Compiled, it declares the function to
 * LLVM.
 */
final class FunctionDeclaration extends Declaration
{
    FunctionDeclaration (final Type returnType, final String name, final List arguments)
    {
        this.returnType = returnType;
        this.name = name;
        // Copies the caller's list, so later changes to that list do not reach this declaration.
        this.arguments = new ArrayList (arguments);
    }


    List getArguments()
    {
        // Read-only view of the internal list; it reflects the list but cannot change it.
        return Collections.unmodifiableList (this.arguments);
    }


    /**
     * The number of argument positions whose declared type is the given type, or -1 when the
     * number of arguments differs.
     */
    int countMatchingArguments (final List argTypes)
    {
        // For "bool any(bool a, bool b)", types matching only in the first position give 1, two
        // matching types give 2, and a one-element list gives -1; an empty list against no
        // arguments gives 0.
        if (argTypes.size() != this.arguments.size())
            return -1;
        int count = 0;
        for (int i = 0; i < argTypes.size(); ++i)
            if (argument (i).getArgumentType().isSameAs ((Type) argTypes.get (i)))
                ++count;
        return count;
    }


    private FunctionArgumentDeclaration argument (final int index)
    {
        return (FunctionArgumentDeclaration) this.arguments.get (index);
    }


    @Override
    public String getName()
    {
        return this.name;
    }


    @Override
    public Declaration copyDeclaration()
    {
        // Each argument is copied too, so the copy's arguments can be analyzed apart from the
        // originals.
        final List copies = new ArrayList();
        for (int i = 0; i < this.arguments.size(); ++i)
            copies.add (argument (i).copyDeclaration());
        final FunctionDeclaration result = new FunctionDeclaration (this.returnType, this.name, copies);
        result.setPosition (getPosition());
        return result;
    }


    @Override
    protected void doAnalyze() throws CompileException, AnalysisException
    {
        // Analyzes the arguments in order; their doAnalyze is empty, but analyze marks each of
        // them analyzed.
        for (int i = 0; i < this.arguments.size(); ++i)
            argument (i).analyze();
    }


    @Override
    void prepare (final CodeGenContext context)
    {
    }


    /**
     * Emits e.g. "declare i1 @any(i1, i1)".
     */
    @Override
    public void compile (final CodeGenContext context)
    {
        // With no arguments the loop adds nothing, giving e.g. "declare i1 @f()".
        final StringBuilder text = new StringBuilder ("declare " + this.returnType.getIrName() + " @" + this.name + "(");
        for (int i = 0; i < this.arguments.size(); ++i)
            text.append (i > 0 ? ", " : "").append (argument (i).getArgumentType().getIrName());
        context.addGlobal (text.append (')').toString());
    }


    /**
     * Prints e.g. "bool any(bool a, bool b)".
     */
    void printDefinition (final CodeWriter writer) throws IOException
    {
        this.returnType.print (writer);
        writer.write (" " + this.name + "(");
        for (int i = 0; i < this.arguments.size(); ++i)
        {
            if (i > 0)
                writer.write (", ");
            argument (i).print (writer);
        }
        writer.writeChar (')');
    }


    @Override
    public void print (final CodeWriter writer) throws IOException
    {
        printDefinition (writer);
        // As a standalone declaration the signature ends with ';', e.g. "bool any(bool a, bool
        // b);".
        writer.writeChar (';');
    }

    private final Type returnType;
    private final String name;
    private final List arguments;
}

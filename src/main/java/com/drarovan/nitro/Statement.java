/*
 * Base of statements: a copy method, an optional simplification that keeps the statement by
 * default, a preparation pass, and compile, which emits the statement's code.
 */
package com.drarovan.nitro;

public abstract class Statement extends SyntaxNode
{
    public abstract Statement copyStatement();


    public Statement simplifyStatement() throws CompileException, AnalysisException
    {
        // By default nothing is simplified and the same node is kept.
        return this;
    }


    /**
     * Called on every statement before any code is generated.
     */
    abstract void prepare (CodeGenContext context);


    public abstract void compile (CodeGenContext context) throws CompileException, AnalysisException, CodeGenException;
}

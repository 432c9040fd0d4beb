/*
 * copyStatement, copyNode and clone all route to copyDeclaration, so a declaration subclass
 * implements copying once and clone never calls Object.clone.
 */
package com.drarovan.nitro;

/**
 * A named declaration: function, argument, constant.
 */
public abstract class Declaration extends Statement
{
    public abstract Declaration copyDeclaration();


    public abstract String getName();


    @Override
    public Statement copyStatement()
    {
        return copyDeclaration();
    }


    @Override
    public SyntaxNode copyNode()
    {
        return copyDeclaration();
    }


    @Override
    public Object clone()
    {
        return copyDeclaration();
    }
}

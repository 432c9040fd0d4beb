/*
 * Placeholder type for an overloaded function name. It reports kind 8, prints nothing, and returns
 * null for its IR name, debug type and copy. Computing its size throws, so any code that asks for
 * its size will fail.
 */
package com.drarovan.nitro;

class OverloadedFunctionType extends Type
{

    @Override
    public int getKind()
    {
        return 8;
    }


    @Override
    public void print (final com.drarovan.base.io.CodeWriter writer)
    {
    }


    @Override
    DebugType createDebugType (final DebugInfoBuilder constants)
    {
        return null;
    }


    @Override
    public String getIrName()
    {
        return null;
    }


    @Override
    public Type copyType()
    {
        return null;
    }


    @Override
    protected int computeSize()
    {
        throw new IllegalStateException();
    }


    @Override
    public SyntaxNode copyNode() {
        return copyType ();
    }


    @Override
    public Object clone() {
        return copyType ();
    }

}

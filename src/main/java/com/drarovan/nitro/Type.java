/*
 * Abstract base for Nitro types as syntax nodes: each subclass reports a kind constant, an LLVM
 * type name, a debug type and a byte size. Copying the node and cloning it both go through
 * copyType. The size is computed once, on the first getSize call, and then kept.
 */
package com.drarovan.nitro;

/**
 * A Nitro type. Types are values: copyType may give the type itself.
 */
public abstract class Type extends SyntaxNode
{
    static final int BOOLEAN = 1;
    static final int INTEGER = 2;
    static final int LONG = 3;
    static final int POINTER = 4;
    static final int REFERENCE = 5;
    static final int ARRAY = 6;
    static final int PORT = 7;

    public abstract int getKind();


    /**
     * The LLVM type, e.g. "i1" or "[4 x i1]".
     */
    public abstract String getIrName();


    abstract DebugType createDebugType (DebugInfoBuilder constants);


    public abstract Type copyType();


    /**
     * Size in bytes.
     */
    protected abstract int computeSize();


    public final int getSize()
    {
        // size starts at -1, so computeSize runs on the first call only; a computed size of 0 is
        // kept too, since the test is for below zero.
        if (this.size < 0)
            this.size = computeSize();
        return this.size;
    }


    public boolean isConst()
    {
        return false;
    }


    /**
     * Same kind of type, printed alike.
     */
    public boolean isSameAs (final Type other)
    {
        // A subclass instance and a base-class instance never match, even when they print alike,
        // because the classes must be exactly equal.
        return this == other || null != other && getClass() == other.getClass()
                && toSourceString().equals (other.toSourceString());
    }


    @Override
    protected void doAnalyze()
    {
    }


    @Override
    public SyntaxNode copyNode()
    {
        return copyType();
    }


    @Override
    public Object clone()
    {
        return copyType();
    }

    private int size = -1;
}

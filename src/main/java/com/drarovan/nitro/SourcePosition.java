/*
 * An immutable source location; only the line has a getter, and the full position is given by
 * toString.
 */
package com.drarovan.nitro;

/**
 * Where a node stands in its source file; printed as "file:line:column".
 */
public final class SourcePosition
{
    public SourcePosition (final String file, final int line, final int column)
    {
        this.file = file;
        this.line = line;
        this.column = column;
    }


    public int getLine()
    {
        return this.line;
    }


    @Override
    public String toString()
    {
        return this.file + ":" + this.line + ":" + this.column;
    }

    private final String file;
    private final int line;
    private final int column;
}

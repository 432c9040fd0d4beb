/*
 * Thin wrapper that forwards text and characters to a Writer.
 */
package com.drarovan.base.io;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes program source text, as the compiler's nodes print themselves, to a character stream.
 */
public class CodeWriter
{
    public CodeWriter (final Writer out)
    {
        this.out = out;
    }


    public void write (final String text) throws IOException
    {
        this.out.write (text);
    }


    public void writeChar (final char c) throws IOException
    {
        this.out.write (c);
    }


    public void newLine() throws IOException
    {
        // Always a bare '\n', whatever the platform's line separator; this class never flushes or
        // closes out.
        this.out.write ('\n');
    }

    private final Writer out;
}

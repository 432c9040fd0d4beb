/*
 * Source error whose message gets a "position: " prefix when a position is given.
 */
package com.drarovan.nitro;

/**
 * An error in the compiled source, reported with its position when one is known.
 */
public class CompileException extends Exception
{
    public CompileException (final SourcePosition position, final String message)
    {
        super (null == position ? message : position + ": " + message);
    }
}

/*
 * Raised when emitted IR would break, e.g. an unterminated block.
 */
package com.drarovan.nitro;

/**
 * The generated IR would be malformed.
 */
public class CodeGenException extends Exception
{
    public CodeGenException (final String message)
    {
        super (message);
    }
}

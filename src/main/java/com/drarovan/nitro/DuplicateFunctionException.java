/*
 * The message prints the declaration as source, e.g. "Duplicate function: bool any(bool a, bool
 * b);".
 */
package com.drarovan.nitro;

public final class DuplicateFunctionException extends CompileException
{
    DuplicateFunctionException (final FunctionDeclaration function)
    {
        super (function.getPosition(), "Duplicate function: " + function.toSourceString());
    }
}

/*
 * The message shows the expression as source, e.g. "Not a pointer: a".
 */
package com.drarovan.nitro;

final class NotAPointerException extends CompileException
{
    NotAPointerException (final Expression expr)
    {
        super (expr.getPosition(), "Not a pointer: " + expr.toSourceString());
    }
}

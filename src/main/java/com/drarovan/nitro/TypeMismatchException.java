/*
 * Builds "Type mismatch" compile errors whose text quotes the offending source and the types
 * involved. The binary-expression form shows both operand types as "(left vs right)", while the
 * other forms join the expression or type with " // ". The position comes either from the
 * expression or from an explicit SourcePosition.
 */
package com.drarovan.nitro;

class TypeMismatchException extends CompileException
{
    public TypeMismatchException (final BinaryExpression expr)
    {
        // Both operands' getType results are turned into text, so both operands need to have a
        // type before this form is built.
        super (expr.getPosition(), "Type mismatch: " + expr.toSourceString() + " (" + expr.getLeft()
                .getType().toSourceString() + " vs " + expr.getRight().getType().toSourceString() + ")");
    }


    public TypeMismatchException (final Expression expr, final Type type, final SourcePosition tt)
    {
        super (tt, "Type mismatch: " + expr.toSourceString() + " // " + type.toSourceString());
    }


    public TypeMismatchException (final Expression expr, final Type type)
    {
        super (expr.getPosition(), "Type mismatch: " + expr.toSourceString() + " // " + type.toSourceString());
    }


    public TypeMismatchException (final Type t1, final Type t2, final SourcePosition tt)
    {
        super (tt, "Type mismatch: " + t1.toSourceString() + " // " + t2.toSourceString());
    }
}

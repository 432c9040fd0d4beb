/*
 * Base for expressions with one operand, which subclasses copy through copyUnary.
 */
package com.drarovan.nitro;

public abstract class UnaryExpression extends Expression
{
    UnaryExpression (final Expression operand)
    {
        this.operand = operand;
    }


    public abstract UnaryExpression copyUnary();

    Expression operand;
}

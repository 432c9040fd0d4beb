/*
 * Fills in expression types. check runs checkType on nodes that need it and stores the result,
 * passing itself so operands are checked through the same checker.
 */
package com.drarovan.ramona.expression;

public class TypeChecker
{
    /**
     * Gives the expression's type, running its type check first if it needs one.
     */
    public ValueType check(final Expression expression)
    {
        if (expression.needsTypeCheck())
        {
            // A node that needs checking is checked again on every call.
            expression.type = expression.checkType(this);
        }
        return expression.type;
    }
}

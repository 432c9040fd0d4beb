/*
 * Base for expression nodes. Each node keeps a declared type, which TypeChecker may overwrite, a
 * fixed result type and a named flag. checkType is called by TypeChecker.check, which stores the
 * result in type.
 */
package com.drarovan.ramona.expression;

import com.drarovan.ramona.type.ExpressionType;

/**
 * A node of a ramona expression. Visitors reach the concrete node through accept; the
 * TypeChecker sets the type of a node that needs a type check.
 */
public abstract class Expression
{
    protected Expression(final ValueType type, final ValueType resultType)
    {
        this.type = type;
        this.resultType = resultType;
    }

    public abstract Object accept(ExpressionVisitor visitor);

    public ExpressionType getType()
    {
        return type;
    }

    public ValueType getResultType()
    {
        return resultType;
    }

    public boolean needsTypeCheck()
    {
        // Every node is checked unless a subclass returns false here; then TypeChecker keeps the
        // type given to the constructor.
        return true;
    }

    /**
     * Gives the node's type, checking the operands through the checker.
     */
    protected abstract ValueType checkType(TypeChecker checker);

    public boolean isNamed()
    {
        return named;
    }

    public void setNamed(final boolean named)
    {
        this.named = named;
    }

    /**
     * Package-private so TypeChecker can assign the checked type; getType returns it as an
     * ExpressionType.
     */
    ValueType type;
    private final ValueType resultType;
    private boolean named;
}

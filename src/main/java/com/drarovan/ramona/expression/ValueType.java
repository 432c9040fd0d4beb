package com.drarovan.ramona.expression;

import com.drarovan.ramona.type.ExpressionType;

/**
 * A type that values of the expression language have, as found by the type check.
 */
public interface ValueType extends ExpressionType
{
}

package com.drarovan.ramona.type;

/**
 * The type of an expression's value.
 */
public interface ExpressionType
{
}

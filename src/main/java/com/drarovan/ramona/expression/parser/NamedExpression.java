/*
 * Pairs a name with a parsed expression and flags that expression as named when the pair is built,
 * so the flag is already set wherever the pair travels.
 */
package com.drarovan.ramona.expression.parser;

import com.drarovan.ramona.expression.Expression;

class NamedExpression {

    final String name;
    final Expression expression;


    NamedExpression(final String name, final Expression expression) {
        this.name = name;
        this.expression = expression;
        // The passed expression object itself is changed, and a null expression fails here.
        expression.setNamed(true);
    }


    public String getName() {
        return name;
    }


    public Expression getExpression() {
        return expression;
    }
}

/*
 * Reports that the parser met a token of the wrong type, carrying the offending token and one or
 * more acceptable token types for the inherited message building. The single-type constructor
 * wraps its type in a one-element array and delegates, so both paths share the same checks.
 */
package com.drarovan.ramona.expression.parser;

import com.drarovan.ramona.expression.scanner.Token;

import unnamed.RamonaExpressionParserChecks;

public class UnexpectedTokenException extends ExpressionParserException {

    private final Token token;
    private final Class[] expectedTypes;


    public UnexpectedTokenException(final Token token, final Class[] expectedTypes) {
        // These checks run only when assertions are enabled, so a null token or an empty type
        // array is not rejected otherwise.
        assert RamonaExpressionParserChecks.check(token != null);
        assert RamonaExpressionParserChecks.check(expectedTypes != null);
        assert RamonaExpressionParserChecks.check(expectedTypes.length >= 1);
        this.token = token;
        this.expectedTypes = expectedTypes;
    }


    public UnexpectedTokenException(final Token token, final Class expectedType) {
        this(token, new Class[] {
            expectedType
        });
    }


    /** {@inheritDoc} */
    @Override
    protected Object[] getMessageArguments() {
        final StringBuilder builder = new StringBuilder();
        // Joins the readable names of the expected types with ", ", e.g. two types give "A, B"
        // with no trailing separator.
        for (int i = 0; i < expectedTypes.length; i++) {
            final Class type = expectedTypes[i];
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(Token.getTypeName(type));
        }
        // Argument order is found type name, token text, position, then the expected-type list.
        return new Object[] {
            Token.getTypeName(token.getClass()), token.getText(),
            token.getPosition().toString(), builder.toString()
        };
    }
}

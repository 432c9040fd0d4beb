/*
 * Checks the message of UnexpectedTokenException. The message gives the token's kind, its text and
 * line:column position, followed by the expected kinds in the order passed, whether an array or a
 * single class. The kind shown comes from the token class, as "identifier" for IdentifierToken.
 */
package com.drarovan.ramona.expression.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.ramona.expression.scanner.Position;
import com.drarovan.ramona.expression.scanner.Token;

import org.junit.jupiter.api.Test;

class UnexpectedTokenExceptionTest {

    static final class IdentifierToken extends Token {
        IdentifierToken(final String text, final Position position) {
            super(text, position);
        }
    }

    static final class NumberToken extends Token {
        NumberToken() {
            // Empty text and a null position suffice, because only the class is used, to name an
            // expected kind.
            super("", null);
        }
    }

    @Test
    void messageNamesTheTokenAndTheExpectedKinds() {
        final Token token = new IdentifierToken("gain", new Position(1, 5));
        assertEquals("Unexpected identifier \"gain\" at 1:5, expected number, identifier",
                new UnexpectedTokenException(token, new Class[] {NumberToken.class, IdentifierToken.class}).getMessage());
        assertEquals("Unexpected identifier \"gain\" at 1:5, expected number",
                new UnexpectedTokenException(token, NumberToken.class).getMessage());
    }
}

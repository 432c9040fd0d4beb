/*
 * Base for scanner tokens, holding the source text and the start position, both fixed at
 * construction; getTypeName derives a readable kind name from a token class.
 */
package com.drarovan.ramona.expression.scanner;

/**
 * A token of an expression's text. Each kind of token is a subclass, named "<Kind>Token".
 */
public abstract class Token {

    private final String text;
    private final Position position;

    protected Token(final String text, final Position position) {
        this.text = text;
        this.position = position;
    }

    public String getText() {
        return text;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * The name of a kind of token as shown in messages: the class name without "Token", in lower
     * case, e.g. "identifier" for IdentifierToken.
     */
    public static String getTypeName(final Class type) {
        final String name = type.getSimpleName();
        // Only a trailing "Token" is cut: "NumberToken" gives "number", while "TokenX" stays whole
        // and is lowercased to "tokenx".
        return (name.endsWith("Token") ? name.substring(0, name.length() - "Token".length()) : name).toLowerCase();
    }
}

/*
 * Base for parse errors. getMessage looks up a pattern keyed by the subclass's simple name in the
 * messages bundle and fills it with MessageFormat.
 */
package com.drarovan.ramona.expression.parser;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * A syntax error in an expression. The message is the pattern stored under the exception's class
 * name in messages.properties, filled with getMessageArguments().
 */
public abstract class ExpressionParserException extends Exception {

    protected abstract Object[] getMessageArguments();

    @Override
    public String getMessage() {
        // A subclass without a key in the bundle makes getMessage throw MissingResourceException.
        final String pattern = ResourceBundle.getBundle("com.drarovan.ramona.expression.parser.messages")
                .getString(getClass().getSimpleName());
        return MessageFormat.format(pattern, getMessageArguments());
    }
}

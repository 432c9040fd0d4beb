/*
 * A checked exception carrying the message that explains why a matcher expression failed to
 * compile.
 */
package unnamed;

/**
 * A matcher expression that does not compile.
 */
public class ExpressionException extends Exception {
    public ExpressionException(String message) {
        super(message);
    }
}

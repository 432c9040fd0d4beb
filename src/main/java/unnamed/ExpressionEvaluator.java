/*
 * An interface that compiles a matcher expression string into a Predicate, throwing
 * ExpressionException when compilation fails.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * Compiles a matcher expression into a test of the descriptors it is written over.
 */
public interface ExpressionEvaluator {
    Predicate compile(String expression) throws ExpressionException;
}

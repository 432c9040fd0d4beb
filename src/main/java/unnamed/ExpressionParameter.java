package unnamed;

/**
 * A parameter that a note expression can modulate.
 */
public interface ExpressionParameter {
}

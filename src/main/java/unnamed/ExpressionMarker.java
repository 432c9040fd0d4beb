/*
 * An interface that declares no members beyond those it inherits from ExpressionTrait.
 */
package unnamed;

public interface ExpressionMarker extends ExpressionTrait {
}

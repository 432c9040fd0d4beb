/*
 * Abstract expression passing its left and right operands to BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class MatchExpression extends BaseExpression {
  protected MatchExpression(Expression left, Expression right) {
    super(left, right);
  }
}

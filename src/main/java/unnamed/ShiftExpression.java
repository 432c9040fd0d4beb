/*
 * Abstract binary expression that hands its left and right operands to BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class ShiftExpression extends BaseExpression {
  protected ShiftExpression(Expression left, Expression right) {
    super(left, right);
  }
}

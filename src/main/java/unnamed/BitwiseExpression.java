/*
 * Abstract base for two-operand expressions; it passes left and right unchanged to BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class BitwiseExpression extends BaseExpression {
  protected BitwiseExpression(Expression left, Expression right) {
    super(left, right);
  }
}

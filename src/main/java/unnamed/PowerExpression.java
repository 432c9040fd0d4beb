/*
 * An abstract two-operand expression whose operands go unchanged to BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class PowerExpression extends BaseExpression {
  protected PowerExpression(Expression left, Expression right) {
    super(left, right);
  }
}

/*
 * Abstract base for two-operand expressions; it only passes both operands to BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class ArithmeticExpression extends BaseExpression {
  protected ArithmeticExpression(Expression left, Expression right) {
    super(left, right);
  }
}

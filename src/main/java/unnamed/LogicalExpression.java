/*
 * Abstract base for two-operand expressions, which passes both operands to BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class LogicalExpression extends BaseExpression {
  protected LogicalExpression(Expression left, Expression right) {
    super(left, right);
  }
}

/*
 * Base for binary expressions that compare two operands for equality, passing both operands to
 * BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class EqualityExpression extends BaseExpression {
  protected EqualityExpression(Expression left, Expression right) {
    super(left, right);
  }
}

/*
 * Base for expressions built from a left and a right operand, both handed to BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class CombineExpression extends BaseExpression {
  protected CombineExpression(Expression left, Expression right) {
    super(left, right);
  }
}

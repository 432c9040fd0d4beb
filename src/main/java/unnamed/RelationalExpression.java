/*
 * Abstract base of relational expressions; it passes both operands unchanged to BaseExpression.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;

public abstract class RelationalExpression extends BaseExpression {
  protected RelationalExpression(Expression left, Expression right) {
    super(left, right);
  }
}

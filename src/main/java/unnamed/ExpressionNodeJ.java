/*
 * A two-operand LogicalExpression distinguished from its siblings only by calling
 * visitExpressionNodeJ when a visitor is accepted.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

public class ExpressionNodeJ extends LogicalExpression {
  public ExpressionNodeJ(Expression left, Expression right) {
    super(left, right);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitExpressionNodeJ(this);
  }
}

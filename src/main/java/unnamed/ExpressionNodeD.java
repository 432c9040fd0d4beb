/*
 * A two-operand LogicalExpression whose only added behavior is sending visitors to
 * visitExpressionNodeD instead of a shared logical handler.
 */
package unnamed;

import com.drarovan.ramona.expression.Expression;
import com.drarovan.ramona.expression.ExpressionVisitor;

public class ExpressionNodeD extends LogicalExpression {
  public ExpressionNodeD(Expression left, Expression right) {
    super(left, right);
  }

  @Override
  public Object accept(ExpressionVisitor visitor) {
    return visitor.visitExpressionNodeD(this);
  }
}
